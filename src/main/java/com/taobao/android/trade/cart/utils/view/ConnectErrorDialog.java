/*
 * Shows a network-error dialog built from a layout with a warning text, an image view and three
 * buttons: go back, refresh and open the system settings. The button and key listeners call back
 * into this object and into mListener. show() attaches dismiss and cancel listeners that detach
 * themselves when they fire. The isShowing flag, not the Dialog's own state, decides whether
 * show() acts; stop() and free() clear it. onDestroy() closes the dialog and drops its references,
 * after which show() and stop() do nothing.
 */
package com.taobao.android.trade.cart.utils.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartMessageHandler;

public class ConnectErrorDialog implements Handler.Callback {
	private Handler			handler;
	private Button			refreshButton;
	private Button			cancelButton;
	private Button			setButton;
	private Context			context;
	/**
	 * Public so the package's listeners can dismiss it and detach listeners; null after
	 * onDestroy().
	 */
	public Dialog			mDialog;
	private boolean			cancelable	= true;
	private boolean			showImage;
	private View			contentView	= null;
	/**
	 * Set by show(), cleared by stop() and free(), and so also by the dismiss listener; while it
	 * is true, show() does nothing.
	 */
	public boolean			isShowing	= false;
	private TextView		warningText	= null;
	private ImageView		warningImageView;
	/**
	 * Static, so one bitmap is shared by every instance; it is only applied when showImage is
	 * true.
	 */
	private static Bitmap	warningImage	= null;
	/**
	 * 监听对象
	 */
	public ConnectErrorListener	mListener;

	public ConnectErrorDialog(Context context, ConnectErrorListener listener) {
		this.mListener = listener;
		this.handler = new CartMessageHandler(this);
		this.context = context;
		// Set before initView(), so the image view is built hidden.
		this.showImage = false;

		initView(context);

	}

	private void initView(Context context) {
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflator.inflate(CartResources.LayoutIds.connecterror_layout, (ViewGroup) null, true);

		warningText = (TextView) contentView.findViewById(CartResources.ViewIds.errortext);
		warningImageView = (ImageView) contentView.findViewById(CartResources.ViewIds.imageView);
		if (!showImage) {
			warningImageView.setVisibility(View.GONE);
		} else if (warningImage != null) {
			warningImageView.setImageBitmap(warningImage);
		}
		refreshButton = (Button) contentView.findViewById(CartResources.ViewIds.refresh);
		cancelButton = (Button) contentView.findViewById(CartResources.ViewIds.cancel);
		setButton = (Button) contentView.findViewById(CartResources.ViewIds.set);

		mDialog = new Dialog(context, CartResources.StyleIds.CartDialog);

		mDialog.setOnKeyListener(new ConnectErrorKeyListener(this));

		cancelButton.setOnClickListener(new GoBackClickListener(this));

		refreshButton.setOnClickListener(new RefreshClickListener(this));

		setButton.setOnClickListener(new SetNetworkClickListener(this));

		mDialog.setContentView(contentView);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for every message, so none is marked as handled here.
		return false;
	}

	public void setWarningMessage(String message) {
		if (warningText != null) {
			if (message == null) {
				// A null message falls back to a built-in default text instead of clearing the
				// view.
				warningText.setText("亲，您的手机网络不太顺畅喔~");
			} else {
				warningText.setText(message);
			}
		}
	}

	/** 设置是否可以取消 */
	public void setCancelable(boolean cancelable) {
		if (this.mDialog != null) {
			this.mDialog.setCancelable(cancelable);
		}
	}



	/** 显示错误提示框 */
	public void show() {
		// Checks the isShowing flag rather than Dialog.isShowing().
		if ((this.mDialog != null) && (!isShowing)) {
			try {
				mDialog.show();
				// The flag is set only after show() returns, so an exception leaves it false and a
				// later show() can try again.
				isShowing = true;
				// The listeners are attached on every show because both of them remove themselves
				// when they fire.
				mDialog.setOnDismissListener(new ConnectErrorDismissListener(this));
				mDialog.setOnCancelListener(new ConnectErrorCancelListener(this));
			} catch (Exception e) {

			}
		}
	}

	/** 转到手机设置网络 */
	public void setNetWork() {
		try {
			// API 14 and later open the general settings screen; older versions open the wireless
			// settings.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				this.context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			} else {
				this.context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			}
		} catch (ActivityNotFoundException ex) {
			// A missing settings activity produces a short toast instead of an exception.
			Toast.makeText(this.context, "对不起，您的设备找不到设置网络程序", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 关闭提示框
	 */
	public void stop() {
		if (this.mDialog != null) {
			// The flag is cleared before dismiss(), so it stays false even if dismiss() throws;
			// the dismiss then runs the listener from show(), which calls free().
			isShowing = false;
			CartLogger.Logd("ConnectorErrorDialog", "onstop");
			try {
				mDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放对象
	 */
	public void free() {
		if (this.mDialog != null) {
			// Only resets the flag and logs; the Dialog itself is left as it is.
			isShowing = false;
			CartLogger.Logd("ConnectorErrorDialog", "onfree");
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		// stop() must run while mDialog is still set; after it is nulled, show() and stop() skip
		// their work.
		stop();
		this.mDialog = null;
		this.contentView = null;
		this.mDialog = null;
		this.context = null;
		this.mListener = null;
	}
}
