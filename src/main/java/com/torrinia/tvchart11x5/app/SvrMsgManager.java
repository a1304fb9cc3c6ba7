/*
 * Rotates server messages through a banner view: text, picture and video messages each sit in a
 * round-robin queue rebuilt from ClientService.MsgList. A one-second timer calls sendMessage every
 * 20 ticks once Start has run, and Start also refetches messages and rebuilds the queues.
 * execQueue posts the head item of a queue to the Handler and puts it back at the tail. The
 * Handler, bound to the thread that built the manager, shows text or a picture and then schedules
 * the next one after the item's Times seconds.
 */
package com.torrinia.tvchart11x5.app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.tvchart11x5.utils.FileUtils;
import com.torrinia.tvchart11x5.utils.JSONUtils;
import com.torrinia.tvchart11x5.vo.HttpCallback;
import com.torrinia.tvchart11x5.vo.SVRMessage;
import com.torrinia.tvchart11x5.widget.BannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class SvrMsgManager{
	
	private	Handler	mHandler;
	int		mCurrent = 0;
	private Timer 	mtimer = new Timer();
	private ArrayList<SVRMessage>  mMsgList;
	private BannerView mBanner;
	
	/**
	 * A handler code is BaseOffset plus a message category, so ShowText, ShowPic and ShowVideo
	 * must stay equal to BaseOffset plus the matching SVRMessage category for items to be shown.
	 */
	public 	static final int  BaseOffset	  =  120000;
	public	static final int  ShowText 	  =  120011;
	public	static final int  ShowNextText	  =  120013;
	public	static final int  ShowMText =  120012;
	public	static final int  ShowPic	  =  120021;
	public	static final int  ShowNextPic	  =  120022;
	public	static final int  ShowVideo	  =  120031;
	public	static final int  HidePic	  =  120121;
	public	static final int  HideVideo	=  120032;
	
	// moves the given time of day onto today's date
	static Date fixTime(String time){
		GregorianCalendar now = new GregorianCalendar();
		now.setTimeInMillis(System.currentTimeMillis());
		GregorianCalendar result = new GregorianCalendar();
		result.setTime(JSONUtils.getTime(time));
		result.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		return result.getTime();
	}
	
	/**
	 * Rebuilds the three queues from the shared list and drops messages of any other category;
	 * synchronized with execQueue so a tick never polls a queue mid-rebuild.
	 */
	synchronized void initQueues(){
		mTXTQueue.clear();
		mPICQueue.clear();
		mVIDQueue.clear();
		for( SVRMessage msg : mMsgList){
			msg.BTime = fixTime(msg.BeginTime);
			msg.ETime = fixTime(msg.EndTime);
			switch (msg.Category) {
				case SVRMessage.MsgText:
					mTXTQueue.add(msg);
					break;
				case SVRMessage.MsgPic:
					mPICQueue.add(msg);
					break;
				case SVRMessage.MsgVideo:
					mVIDQueue.add(msg);
					break;
				}
		}
	}

	public SvrMsgManager(BannerView view){
		mBanner = view;
		mBanner.videoView.setRotation(DataManager.getInstance().getUserInfo().Angle);
		// This is ClientService.MsgList itself, so a refetch changes its contents, which reach the
		// queues only at the next initQueues.
		mMsgList = ClientService.MsgList;
		initHandler();
		initTimer();
	}
	
	boolean	mStart = false;
	void initTimer(){
			TimerTask task = new TimerTask(){
			@Override
			public void run(){
				if (mStart &&  mHandler != null)
				{
					// mCounter counts every tick, started or not; Start resets it to 0, so the
					// next tick sends and then every twentieth one after.
					if (mCounter % 20 == 0)
					{
						sendMessage();
					}
				}
				mCounter++;
			}
		};
			// one tick a second: the queues are sent every 20 ticks
			mtimer.schedule(task, 1000, 1000);
	}
	
	private int mCounter;

	private Queue<SVRMessage> mTXTQueue = new LinkedList<SVRMessage>();
	private Queue<SVRMessage> mPICQueue = new LinkedList<SVRMessage>();
	private Queue<SVRMessage> mVIDQueue = new LinkedList<SVRMessage>();

	public void Start() {
		mStart = true;
		ClientService.fetchMessage(new HttpCallback(){

			@Override
			public void onSucced(BaseApiResponse resp) {
				initQueues();
				sendMessage();
			}

			@Override
			public void onFailed(Exception ex) {
				initQueues();
			}
			
		});
		// A cached fetchMessage reply calls onSucced before this reset runs.
		mCounter = 0;
	}
	
	// ends the timer too: a stopped manager is not started again, a new one is made
	public void Stop(){
		mtimer.cancel();
		mStart = false;
		mHandler.sendEmptyMessage(HideVideo);
	}
	
	// runs on the main thread and on the timer's
	synchronized void	execQueue(Queue<SVRMessage> q){
		// Each shown item goes back to the tail, so a queue cycles round-robin; an item not yet
		// downloaded uses up that turn without sending anything.
		if (q.size() > 0){
			SVRMessage item = q.poll();
			// pictures and videos wait until their file is downloaded
			if ((item.Category == SVRMessage.MsgPic || item.Category == SVRMessage.MsgVideo) && item.Status != -1){
				q.offer(item);
				return;
			}
			if (mHandler != null) {
				Message mm = new Message();
				mm.what = BaseOffset + item.Category;
				mm.obj 	= item;
				mHandler.sendMessage(mm);
			}
			q.offer(item);
		}
		
	}
	
	void sendMessage(){
		
		if (mStart  &&  mMsgList != null) {
			// Video is queued only when the banner has a video view.
			if (mBanner.videoView != null)
			{
				execQueue(mVIDQueue);
			}
			execQueue(mTXTQueue);
			execQueue(mPICQueue);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		mHandler = null;
		super.finalize();
	}
	
	void	initHandler(){
		mHandler = new Handler(){
    		@Override
		public void handleMessage(Message msg) {

    			// a stop still hides the video
    			if (!mStart && msg.what != HideVideo)
    				return;
			switch (msg.what)	{
			case ShowText :
				{
					SVRMessage smsg = (SVRMessage) msg.obj;
					// Text chains itself: after Times seconds ShowNextText runs execQueue, which
					// posts the next ShowText without waiting for the timer.
					mBanner.scrollText.setText(smsg.Text); 
					// one next text pending at a time, whoever sent this one
					mHandler.removeMessages(ShowNextText);
					mHandler.sendEmptyMessageDelayed(ShowNextText, smsg.Times * 1000);
				}break;
			case ShowNextText:
				{
					execQueue(mTXTQueue);
				}break;

			case ShowPic:
				{
					SVRMessage smsg = (SVRMessage) msg.obj;
					String fn = smsg.Operator;
					Bitmap bitmap = FileUtils.getLoacalBitmap(fn);
					mBanner.bannerImage.setImageBitmap(bitmap);
					mBanner.bannerImage.setVisibility(View.VISIBLE);
					mHandler.removeMessages(ShowNextPic);
					mHandler.sendEmptyMessageDelayed(ShowNextPic,
							smsg.Times * 1000);
				}
				break;
			case 	ShowNextPic:
				{
					execQueue(mPICQueue);
				}break;
			case ShowVideo: {
				SVRMessage smsg = (SVRMessage) msg.obj;
				// A video already playing is not interrupted; the new item is passed over and
				// waits for its next turn in the queue.
				if (!mBanner.videoView.isPlaying()) {
					String fn = smsg.Operator;
					Uri videoUri = Uri.fromFile(new File(fn));
					mBanner.videoView.setVisibility(View.VISIBLE);
					mBanner.videoView.setVideoURI(videoUri);
					mBanner.videoView.start();
				}

			}
				break;
			case HideVideo: {
				mBanner.videoView.stopPlayback();
				mBanner.videoView.setVisibility(View.GONE);
			}break;
			case HidePic: {
				mBanner.bannerImage.setVisibility(View.GONE);
			}
			}
		}};
	}

}
