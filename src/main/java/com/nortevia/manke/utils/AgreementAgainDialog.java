/*
 * Two-button dialog using the dialog_agreement_again layout; the constructor binds both text views
 * to this class's onClick, which closes the dialog and reports the tapped button through a
 * caller-supplied OnItemClickListener.
 */
package com.nortevia.manke.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nortevia.manke.R;

public class AgreementAgainDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tvSee,tvQuit;
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public AgreementAgainDialog(Context context) {
        super(context, R.style.dm_alert_dialog);
        this.context = context;
        setContentView(R.layout.dialog_agreement_again);
        tvSee = findViewById(R.id.tv_see);
        tvQuit = findViewById(R.id.tv_quit);
        tvSee.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the callback, so the listener runs with it already
        // closed; the listener is used without a null check, so setOnItemClickListener must be
        // called before any click.
        cancel();
        if (v.getId() == R.id.tv_see){
            mOnItemClickListener.confirmClick();
        }else if (v.getId() == R.id.tv_quit){
            mOnItemClickListener.cancleClick();
        }
    }
    //按钮的对外抽离接口
    public interface  OnItemClickListener{
        void confirmClick();
        void cancleClick();
    }
}
