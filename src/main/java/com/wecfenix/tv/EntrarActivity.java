/*
 * The login screen: user and password go to the server through ImageLoadTask kind 0, and
 * ImageTask code 6 opens the TV screen or shows why the login failed.
 */
package com.wecfenix.tv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.channels.ClickHandler;
import app.channels.ImageLoadTask;
import app.channels.LoginEditorListener;
import app.channels.TvApi;

public final class EntrarActivity extends Activity {

  public EditText user;
  public EditText password;
  public Button entrar;
  public TextView message;
  /** The user of the login under way, which the TV screen fetches the channels of. */
  public String account;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_entrar);
    user = findViewById(R.id.user);
    password = findViewById(R.id.password);
    entrar = findViewById(R.id.entrar);
    message = findViewById(R.id.message);
    entrar.setOnClickListener(new ClickHandler(0, this));
    password.setOnEditorActionListener(new LoginEditorListener(this));
    if (TvApi.instance == null) {
      TvApi.instance = new TvApi(getString(R.string.api_url));
    }
  }

  /** Refuses an empty user or password here; otherwise logs in off the UI thread. */
  public void attemptLogin() {
    String userText = user.getText().toString().trim();
    String passwordText = password.getText().toString();
    if (userText.isEmpty() || passwordText.isEmpty()) {
      message.setText(R.string.empty_fields);
      return;
    }
    account = userText;
    entrar.setEnabled(false);
    message.setText(R.string.connecting);
    new Thread(new ImageLoadTask(userText, passwordText, this, 0)).start();
  }
}
