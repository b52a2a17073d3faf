/*
 * Collects resource amounts and text fields and turns them into protocol lists. toItemList emits a
 * (type code, amount) IntPairBuilder for each non-zero resource. toMessageList emits a (type code,
 * text) NumberTextPair for each non-blank text. Each field has a fixed byte type code that has no
 * setter.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.IntPairBuilder;
import com.branelia.kingdoms2.proto.NumberTextPair;

import java.util.ArrayList;
import java.util.List;

public final class ItemBundle{

	private int coins;
	private byte coinsType = 11;
	
	private int food; //food count
	private byte foodType = 8;
	
	private int wood;
	private byte woodType = 3;
	
	/**
	 * iron, stone, gems and crystal are bytes, so they hold only -128 to 127, and they are boxed
	 * as Integer when emitted.
	 */
	private byte iron;
	private byte ironType = 4;

	private byte stone;
	private byte stoneType = 5;
	
	private byte gems;
	private byte gemsType = 6;
	
	private byte crystal;
	private byte crystalType = 9;
	
	private byte extraType = 10;
	
	
	private String note;
	private byte defaultType = 0;
	private byte noteType = 1;
	
	
	private String message;
	private byte messageType = 2;
	
	private String title;
	private byte titleType = 7 ;
	
	private boolean flag = false;
	private byte kindZero = 0;
	private byte kindOne = 1;
	private byte kindTwo = 2;
	private byte kindThree = 3;
	private byte kindFour = 4;
	
	@SuppressWarnings("unchecked")
	public List toItemList(){
		
		// Entries are appended in a fixed order: food, wood, iron, stone, gems, crystal, then
		// coins. Zero amounts are left out, so food 50 with coins 10 gives [(8, 50), (11, 10)].
		List list = new ArrayList();
		if(food != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(foodType)).setSecond(food));
		}
		if(wood != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(woodType)).setSecond(wood));
		}
		if(iron != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(ironType)).setSecond(Integer.valueOf(iron)));
		}
		if(stone != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(stoneType)).setSecond(Integer.valueOf(stone)));
		}
		if(gems != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(gemsType)).setSecond(Integer.valueOf(gems)));
		}
		if(crystal != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(crystalType)).setSecond(Integer.valueOf(crystal)));
		}
		if(coins != 0){
			list.add(new IntPairBuilder().setFirst(Integer.valueOf(coinsType)).setSecond(coins));
		}
		return list;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	public void setFood(int food) {
		this.food = food;
	}

	@SuppressWarnings("unchecked")
	public List toMessageList(){
		List list = new ArrayList();
		// A null text, or one that is only whitespace, is left out. The output order is note,
		// message, then title.
		if(!(note == null || note.trim().length() == 0 )){
			list.add(new NumberTextPair().setNumber(Integer.valueOf(noteType)).setText(note));
		}
		if(!(message == null || message.trim().length() == 0 )){
			list.add(new NumberTextPair().setNumber(Integer.valueOf(messageType)).setText(message));
		}
		if(!(title == null || title.trim().length() == 0 )){
			list.add(new NumberTextPair().setNumber(Integer.valueOf(titleType)).setText(title));
		}
		return list;
	}

	public void setWood(int wood) {
		this.wood = wood;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}
}
