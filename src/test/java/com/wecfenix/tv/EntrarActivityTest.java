/*
 * Drives the login screen under Robolectric against the shared server from Support. A right login
 * starts TvActivity with the account and token extras. A wrong password or a missing server leaves
 * a message and re-enables the button, and an empty field is refused at once. Each test opens a
 * fresh activity after clearing TvApi.instance.
 */
package com.wecfenix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import app.channels.TvApi;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

  private static HttpServer server;
  private EntrarActivity activity;

  @BeforeClass
  public static void start() throws Exception {
    server = Support.startServer();
  }

  @AfterClass
  public static void stop() {
    server.stop(0);
  }

  @Before
  public void open() {
    // Clearing the shared TvApi instance keeps a client from an earlier test from carrying over.
    TvApi.instance = null;
    activity = Robolectric.setupActivity(EntrarActivity.class);
  }

  private void type(String user, String password) {
    activity.user.setText(user);
    activity.password.setText(password);
  }

  @Test
  public void entrarButtonOpensTheTvScreenWithTheSession() throws Exception {
    type("demo", "demo123");
    activity.entrar.performClick();
    // The login runs off the UI thread, so the main looper is pumped until a start request is
    // queued; peek leaves that request for the get below.
    Support.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(TvActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("demo", started.getStringExtra(TvActivity.EXTRA_ACCOUNT));
    assertTrue(started.getStringExtra(TvActivity.EXTRA_TOKEN).length() > 0);
  }

  @Test
  public void doneWithAWrongPasswordShowsTheServersMessage() throws Exception {
    type("demo", "mala");
    // The keyboard's done action on the password field is expected to submit just as the button
    // does.
    activity.password.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // The button is re-enabled only once the answer is handled, so it signals that the message has
    // been set.
    Support.waitFor(() -> activity.entrar.isEnabled());
    assertEquals("Usuario o contraseña incorrectos.", activity.message.getText().toString());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void anEmptyFieldIsRefusedBeforeAnyCall() {
    type("demo", "");
    activity.entrar.performClick();
    assertEquals(activity.getString(R.string.empty_fields), activity.message.getText().toString());
    // No wait is needed, because the refusal happens before any call and the button stays enabled.
    assertTrue(activity.entrar.isEnabled());
  }

  @Test
  public void noServerShowsTheNoConnectionText() throws Exception {
    // Stopping the shared server makes the login fail to connect, and the finally block restarts
    // it on the same port for the tests that follow.
    server.stop(0);
    try {
      type("demo", "demo123");
      activity.entrar.performClick();
      Support.waitFor(() -> activity.entrar.isEnabled());
      // startsWith allows more text after the fixed no-connection sentence.
      assertTrue(activity.message.getText().toString().startsWith("No hay conexión con el servidor."));
    } finally {
      server = Support.startServer();
    }
  }
}
