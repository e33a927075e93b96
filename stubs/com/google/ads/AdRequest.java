// Stand-in for the old ads SDK's AdRequest: there is no ad service to ask.
package com.google.ads;

public class AdRequest {
}
