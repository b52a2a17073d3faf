/*
 * Keeps a list of TimedEntry messages and saves the whole object to a private app file whose name
 * ends with the session's cache key. loadMessages reads that file back and falls back to an empty
 * store on any failure. saveMessages trims the list to its last 100 entries before writing,
 * replacing the earlier file.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.TimedEntry;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SystemMsgStore implements Serializable{
	
	private List messages;
	
	private SystemMsgStore(){
		messages = new ArrayList();
	}
	
	public static SystemMsgStore loadMessages(){
		SystemMsgStore store;
		try {
			ObjectInputStream in = new ObjectInputStream(
					GameContext.getContext().openFileInput("SystemMsgInfos" + GameState.session.getCacheKey()));
			store = (SystemMsgStore)in.readObject();
			in.close();
		} catch (Exception e) {
			store = new SystemMsgStore();
		}
		return store;
	}

	public List getMessages() {
		return messages;
	}
	
	public void removeMessage(TimedEntry message){
		if(messages.contains(message))
			messages.remove(message);
	}
	
	public void setMessages(List msgs){
		this.messages.clear();
		// A message equal to one already added is skipped, so duplicates in msgs keep only their
		// first occurrence.
		for(Iterator it = msgs.iterator(); it.hasNext();){
			TimedEntry msg = (TimedEntry)it.next();
			if(!messages.contains(msg))
				messages.add(msg);			
		}
	}
	
	public void saveMessages() {
		if(messages.size() > 100)// 只保留最新100条
			messages = new ArrayList(messages.subList(messages.size() - 100, messages.size()));
		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(GameContext.getContext()
					.openFileOutput("SystemMsgInfos" + GameState.session.getCacheKey(), Context.MODE_PRIVATE));
			out.writeObject(this);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
