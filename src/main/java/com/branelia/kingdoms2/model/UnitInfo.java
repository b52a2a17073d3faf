package com.branelia.kingdoms2.model;

public class UnitInfo {
	
	protected RankedTitle type;
	protected int level;
	protected String name;
	protected int attack;
	protected int defense;
	protected int speed;
	protected int cost;
	public final void setType(RankedTitle type){
		this.type=type;
	}
	public final int getLevel(){
	   return level;	
	}
	public final void setLevel(int level){
	   this.level=level;	
	}
	
	public final void setName(String name){
	   this.name=name;	
	}
	
	public final String getName(){
	 return name;	
	}
	public final void setAttack(int attack){
		this.attack=attack;
	}
	public final int getAttack(){
		return attack;
	}
	
	public final void setDefense(int defense){
		this.defense=defense;
	}
	
	public final int getDefense(){
		return defense;
	}
	
	public final void setSpeed(int speed){
		this.speed=speed;
	}
	public final void setCost(int cost){
		this.cost=cost;
	}
}
