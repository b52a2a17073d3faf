/*
 * Singleton that serves image requests. A cached drawable is delivered at once. Otherwise the
 * request gets its placeholder and is queued for the loadImage worker, which posts results through
 * a Handler tied to the Looper of the thread that first used this class.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpUtil;

import java.io.IOException;
import java.util.LinkedList;

public final class ImageLoader {
   private static final ImageLoader INSTANCE = new ImageLoader();
   Handler handler;
   LinkedList queue;

   private ImageLoader() {
      this.handler = new Handler();
      this.queue = new LinkedList();
      new Thread(new LoadWorker(this), "loadImage").start();
   }

   public static ImageLoader getInstance() {
      return INSTANCE == null?new ImageLoader():INSTANCE;
   }

   /**
    * Makes up to three fetches of baseUrl followed by url. The first non-empty body is written
    * under url and ends the call, while IOExceptions and empty bodies each use up a try. After
    * three failed tries a GameException is thrown.
    */
   final void downloadImage(String url, String baseUrl) throws GameException {
	   for(int i = 0; i < 3; i++) {
	         try {
	            byte[] data = HttpUtil.getInstance().fetchBytes(baseUrl + url);
	            if(data != null && data.length != 0) {
	                // The storage of the running activity, which may be newer than this loader.
	                GameContext.getFileStorage().writeFile(data, url);
	                return;
	            }
	         } catch (IOException ioexception) {
	            ;
	         }
	      }

	      throw new GameException("can not download img:" + url);
   }

   public final void display(ImageRequest imageRequest) {
      Drawable drawable = GameContext.getInstance().getDrawable(imageRequest.getUrl());
      if(drawable != null) {
    	  imageRequest.onDrawableLoaded(drawable);
      } else {
    	  imageRequest.onDrawableLoaded(imageRequest.getDrawable());
         synchronized(this.queue) {
            // notifyAll wakes the worker waiting on the queue, and the same lock guards every read
            // of the queue.
            this.queue.addLast(imageRequest);
            this.queue.notifyAll();
         }
      }

   }

   public final void ensureDownloaded(String url, String baseUrl) throws GameException {
      Drawable d = GameContext.getInstance().getDrawable(url);
      if(d == null) {
         this.downloadImage(url, baseUrl);
      }

   }
}
