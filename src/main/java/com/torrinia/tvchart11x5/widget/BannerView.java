package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.SVRMessage;
import com.torrinia.tvchart11x5.vo.VideoConfig.VideoItem;

import java.util.List;

/**
 * Shows a banner picture or a video in the same screen area. The state is one of the STATE_
 * constants of VideoPlayerWidget.
 */
public class BannerView {
	// Message category that carries a banner picture
	private static final int CATEGORY_BANNER = 21;

	/**
	 * Static, so every BannerView shares one rotation position in the message list.
	 */
	private static int messageIndex = 0;
	private int state = VideoPlayerWidget.STATE_BANNER;
	private Context context;
	private Point screenSize = new Point(1080, 0);

	public LinearLayout bannerLayout;
	public ImageView bannerImage;

	public AlwaysMarqueeTextView scrollText;
	private VideoPlayerWidget videoPlayer;

	/** The message board's video view; set only by BannerView(View). */
	public VideoView videoView;

	public BannerView(Context context, View view) {
		this.context = context;

		bannerLayout = view.findViewById(R.id.ll_banner);
		bannerImage = view.findViewById(R.id.iv_banner);
		scrollText = view.findViewById(R.id.tv_scroll);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenSize.set(metrics.heightPixels,
				(metrics.heightPixels * metrics.heightPixels) / metrics.widthPixels);

		int shortEdge = Math.min(metrics.heightPixels, metrics.widthPixels);
		int longEdge = Math.max(metrics.heightPixels, metrics.widthPixels);
		ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
		// Height is short edge squared over long edge, with integer division. For example,
		// 1080x1920 gives 1080*1080/1920 = 607.
		layoutParams.height = (shortEdge * shortEdge) / longEdge;
		screenSize.set(Math.min(metrics.widthPixels, metrics.heightPixels), layoutParams.height);
		bannerImage.setLayoutParams(layoutParams);

		videoPlayer = new VideoPlayerWidget(context, view);
	}

	/**
	 * Binds the message board layout (activity_testmsg) that SvrMsgManager drives: its picture,
	 * scrolling text and video view. That layout has no banner layout or video player.
	 */
	public BannerView(View view) {
		this.context = view.getContext();
		bannerImage = view.findViewById(R.id.ivbanner);
		scrollText = view.findViewById(R.id.tvscroll);
		videoView = view.findViewById(R.id.vv1);
	}
	
	/**
	 * Hides the picture and stops the video first, so only the view for the new state is shown.
	 * Any state other than STATE_VIDEO shows the picture. Only STATE_NONE hides the whole layout.
	 */
	void setState(int newState) {
		state = newState;
		
		bannerImage.setVisibility(View.GONE);
		// hideLayout also stops playback and releases the player.
		videoPlayer.hideLayout();
		
		switch(newState) {
		case VideoPlayerWidget.STATE_VIDEO:
			videoPlayer.showLayout();
			break;
		case VideoPlayerWidget.STATE_BANNER:
			bannerImage.setVisibility(View.VISIBLE);
			break;
		default:
			bannerImage.setVisibility(View.VISIBLE);
			break;
		}
		
		if(state == VideoPlayerWidget.STATE_NONE) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.bringToFront();
		}
	}

	public void showMessage(SVRMessage msg) {
		switch (msg.Category) {
		// Only banner messages are shown. Messages of any other category are ignored.
		case CATEGORY_BANNER:
			// PicUrl is appended to the server host, so it must be a path relative to that host.
			// If the load fails, the banner area is hidden.
			Picasso.with(context).load(ApiUrls.getServerHost() + msg.PicUrl)
					.into(bannerImage, new Callback() {
						@Override
						public void onSuccess() {
							bannerLayout.bringToFront();
							bannerLayout.setVisibility(View.VISIBLE);
						}

						@Override
						public void onError() {
							bannerLayout.setVisibility(View.GONE);
						}
					});
			break;
		default:
		}
	}

	public boolean isBannerShown() {
		return bannerLayout.getVisibility() == View.VISIBLE;
	}

	public void hideBanner() {
		// While video plays, hide and rotate requests are ignored so the banner never covers it.
		if(state == VideoPlayerWidget.STATE_VIDEO) {
			return;
		}
		
		bannerLayout.setVisibility(View.GONE);
	}
	
	public void showNextMessage() {
		if(state == VideoPlayerWidget.STATE_VIDEO) {
			return;
		}
		
		SVRMessage msg = findMessageByCategory(CATEGORY_BANNER);

		if (msg == null) {
			hideBanner();
		} else {
			showMessage(msg);
		}
	}

	public void showVideo(VideoItem videoItem) {
		// A second call during playback does not restart the video.
		if(state == VideoPlayerWidget.STATE_VIDEO) {
			return;
		}
		
		setState(VideoPlayerWidget.STATE_VIDEO);

		videoPlayer.play(videoItem);
	}
	
	/**
	 * setState(STATE_NONE) already stops the video and hides the layout. The later calls repeat
	 * that.
	 */
	public void reset() {
		setState(VideoPlayerWidget.STATE_NONE);
		videoPlayer.hideLayout();
		hideBanner();
	}
	
	// Walks the message list round-robin, continuing from the last visited position
	SVRMessage findMessageByCategory(int category) {
		List<SVRMessage> messages = DataManager.getInstance().messages;

		if (messages == null || messages.size() == 0) {
			return null;
		}

		// If no match lies between messageIndex and the end, the last message examined is
		// returned. showMessage then ignores it because its category differs.
		int i = messageIndex;
		SVRMessage msg = null;

		for (; i < messages.size(); i++) {
			msg = messages.get(i);

			messageIndex = i;

			if (msg.Category == category) {
				break;
			}
		}

		// The next search starts after the entry just returned, wrapping to 0 at the end. For
		// example, with 4 messages and a match at 3, the index goes 4 and then back to 0. An index
		// left past the end of a shorter new list wraps too.
		messageIndex++;

		if (messageIndex >= messages.size()) {
			messageIndex = 0;
		}

		return msg;
	}

}
