/*
 * Collects a feedback message and a phone number, checks them when Submit is tapped and reports
 * the outcome in a toast. It extends AppCompatActivity directly and sets up its own layout and
 * listeners in onCreate.
 */
package com.raltelix.one.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.util.ValidatorUtils;
import com.susan.seven.R;

public class FeedbackActivity extends AppCompatActivity {

    private ImageView backView;
    private EditText contentEdit;
    private EditText phoneEdit;
    private Button submitButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_feedback);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        contentEdit = findViewById(R.id.feedback_content_edit);
        phoneEdit = findViewById(R.id.feedback_phone_edit);
        submitButton = findViewById(R.id.feedback_button);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this::onBackClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);

    }
    private void onBackClicked(View view){
        this.finish();
    }

    /**
     * The checks run in order and only the first failure is reported: empty content is caught
     * before the phone number is checked with ValidatorUtils.isMobileNumber. finish() only
     * schedules closing, so the toast line after it still runs on success.
     */
    private void onSubmitClicked(View view){
        String content = contentEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String tip = "";
        //提交 feedback
        if(TextUtils.isEmpty(content)){
            tip = "请输入反馈信";
        }else if (!ValidatorUtils.isMobileNumber(phone)){
            tip = "请输入有效的手机号";
        }else {
            this.finish();
            tip = "已提交";
        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
