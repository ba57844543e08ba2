/*
 * Bottom-anchored, full-width dialog for reporting a song. A reason chosen in the data-bound
 * layout reaches onComplainClicked, which closes the dialog, checks login, and sends a report
 * built from the stored user id and the song's id, source and title. The request runs on an IO
 * thread, and its result is shown as a toast on the main thread.
 */
package com.evdalix.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evdalix.common.model.ComplainInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayingApiService;
import com.evdalix.rsktv.utils.R;
import com.evdalix.rsktv.utils.databinding.DialogComplainBinding;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @see #show(Context, SongInfo)
 */
public class ComplainDialog extends Dialog{

	private DialogComplainBinding mMoreBinding;
	private SongInfo mSongInfo;
	private Context mContext;

	public static ComplainDialog show(Context context, SongInfo songInfo){
		ComplainDialog d = new ComplainDialog( context, songInfo );
		d.show();
		return d;
	}

	public ComplainDialog( @NonNull Context context, SongInfo songInfo ){
		super( context, R.style.BottomDialog );
		mSongInfo = songInfo;
		mContext = context;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		mMoreBinding = DialogComplainBinding.inflate( LayoutInflater.from( getContext() ) );
		// The dialog is the binding's presenter, which is how the layout reaches onComplainClicked
		// and onCancelClicked.
		mMoreBinding.setPresenter( this );
		setContentView( mMoreBinding.getRoot() );
		Window dialogWindow = getWindow();
		if( dialogWindow != null ){
			dialogWindow.setGravity( Gravity.BOTTOM );
			dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		}
	}

	@SuppressLint( "CheckResult" )
	public void onComplainClicked(String reason){
		// The dialog closes before the login check, so it is gone whether or not the report is
		// sent.
		dismiss();
		if( !LoginUtil.checkLogin(mContext)){
			return;
		}
		complain(reason);
	}

	public void onCancelClicked(){
		dismiss();
	}

	@SuppressLint( "CheckResult" )
	private void complain(String tag){
		ComplainInfo parmeter = new ComplainInfo();
		// The stored user id string is parsed as an int to give the member id.
		parmeter.setMemberId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
		parmeter.setSongId( mSongInfo.getId());
		parmeter.setSongSource( mSongInfo.getSource());
		parmeter.setSongTitle( mSongInfo.getTitle());
		parmeter.setReason(tag);
		RetroAdapter.createService( PlayingApiService.class )
				.complain(parmeter)
				.subscribeOn( Schedulers.io() )
				.observeOn( AndroidSchedulers.mainThread() )
				.subscribe( base -> {
					// A non-empty message is shown first; otherwise the data's text is shown only
					// when the code is non-zero, and nothing appears for code 0 with no message.
					if( !TextUtils.isEmpty( base.getMessage() ) ){
						Toast.makeText( mContext, base.getMessage(), Toast.LENGTH_SHORT ).show();
					}else if(base.getCode()!=0&&!TextUtils.isEmpty( base.getData().toString())){
						Toast.makeText( mContext, base.getData().toString(), Toast.LENGTH_SHORT ).show();
					}
				} , throwable -> {
					throwable.printStackTrace();
					Toast.makeText( mContext, "举报失败，请稍后重试", Toast.LENGTH_SHORT ).show();
				} );
	}


}
