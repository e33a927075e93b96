/*
 * Holds one enemy wave as six parallel lists, one entry per enemy group: type name, count,
 * comma-separated path, loop count and extra X and Y offsets. Each setter appends, so a group's
 * fields line up only if every setter is called once per group in the same order. Getters read by
 * group index, and size counts type entries.
 */
package com.talvovex.spacewar.level;

import java.util.ArrayList;

public class Wave {
	private ArrayList<String> types = new ArrayList<String>();
	private ArrayList<Integer> counts = new ArrayList<Integer>();
	private ArrayList<String> paths = new ArrayList<String>();
	private ArrayList<Integer> loops = new ArrayList<Integer>();
	private ArrayList<Integer> extraX = new ArrayList<Integer>();
	private ArrayList<Integer> extraY = new ArrayList<Integer>();
	public int size(){
		return types.size();
	}
	public int getCount(int i){
		return counts.get(i);
	}
	public void setCount(int c){
		counts.add(c);
	}
	public String getType(int i){
		return types.get(i);
	}
	public void setType(String t){
		types.add(t);
	}
	public void setPath(String path){
		paths.add(path);
	}
	public int getPath(int i,int j){//Con enemy thu i
		String[] pathString = paths.get(i).split(",");
		// Path indexes wrap around: with path "10,20,30", j=4 reads index 4 % 3 = 1 and returns
		// 20.
		return Integer.parseInt(pathString[j >=pathString.length? j % pathString.length :j]);
	}
	public void setLoop(String loop){
		loops.add(Integer.parseInt(loop));
	}
	public int getLoop(int i){
		return loops.get(i);
	}
	public String display(){
		String temp="";
		for(int i =0;i<types.size();i++){
			temp+=(i+1)+". "+types.get(i)+" "+counts.get(i)+"\n";
		}
		return temp;
	}
	public void setExtraX(String extra){
		extraX.add(Integer.parseInt(extra));
	}
	public int getExtraX(int i){
		return extraX.get(i);
	}
	public void setExtraY(String extra){
		extraY.add(Integer.parseInt(extra));
	}
	public int getExtraY(int i){
		return extraY.get(i);
	}
	
}
