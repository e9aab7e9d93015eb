/*
 * Agreement dialog built from the dialog_agreement layout: two buttons report agree or refuse
 * through OnItemClickListener, and two fixed character ranges of the content text become blue
 * tappable links. Each link span calls openAgreement, which starts WebViewActivity with a URL and
 * title in the extra_url and extra_title extras, while the dialog itself stays open.
 */
package com.nortevia.manke.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nortevia.manke.R;
import com.nortevia.manke.page.WebViewActivity;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvAgree, tvRefuse,tvContent;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AgreementDialog(Context context) {
        super(context, R.style.dm_alert_dialog);
        this.context = context;
        setContentView(R.layout.dialog_agreement);
        tvContent = findViewById(R.id.tv_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // The spans index into the text as loaded from the layout: characters 13 to 23 and 25 to
        // 33, since end offsets are exclusive. If that text changes, the offsets must move with
        // it, and a text shorter than 34 characters makes setSpan throw IndexOutOfBoundsException.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvContent.getText());
        spannableString.setSpan(new UserAgreementClick(), 13, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 13, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicyClick(), 25, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 25, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

    }
    @Override
    public void onClick(View v) {
        // Closes the dialog before calling the listener, which must have been set beforehand
        // because it is not null-checked.
        cancel();
        if (v.getId() == R.id.tv_agree){
            mOnItemClickListener.confirmClick();
        }else if (v.getId() == R.id.tv_refuse){
            mOnItemClickListener.cancleClick();
        }
    }
    /**
     * 点击跳转用户协议界面
     */
    private class UserAgreementClick extends ClickableSpan {

        /**
         * Tapping the first span opens the in-app page for the user agreement; the dialog is not
         * cancelled, so it is still showing when the user comes back.
         */
        @Override
        public void onClick(View widget) {
            Log.e("----","onClick: ------");
            openAgreement("https://app.example/pack/web/user_agreement.html", "用户协议");

        }
    }
    /**
     * 点击跳转隐私协议界面
     */
    private class PrivacyPolicyClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            openAgreement("https://app.example/pack/web/privacy_policy.html", "隐私协议");
        }
    }


    /**
     * 跳转到应用内部协议界面
     * @param url 协议链接
     * @param title 协议标题
     */
    private void openAgreement(String url,String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }
    //按钮的对外抽离接口
    public interface  OnItemClickListener{
        void confirmClick();
        void cancleClick();
    }
}
