/*
 * Builds the login form, checks the input, saves the username and starts a LoginTask whose
 * LoginCallback reports the result. A username that is an environment alias switches the run mode
 * instead of logging in. loginTask holds the only tracked attempt: startLogin and onDestroy cancel
 * it before replacing it or leaving. The background slides into view whenever the window gains
 * focus, and finish drops the exit transition.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.Credentials;
import app.core.App;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.session.Environment;
import app.task.ResultTask;
import app.util.Utils;
import sync.client.SessionProvider;

/**
 * Login screen. Subclasses provide the branding and decide what happens after a successful login.
 * At most one login task is kept.
 */
public abstract class BaseLoginActivity extends Activity implements View.OnClickListener {

	/**
	 * The only attempt this screen tracks; null until the first login.
	 */
	private ResultTask<Credentials,Void> loginTask;
	private EditText usernameInput, passwordInput;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the login button, background, username, password and version
		// views, as they are used without null checks; only the logo is optional.
		setContentView(LayoutIds.activity_login);
		((Button) findViewById(ViewIds.buttonLogin)).setOnClickListener(this);
		// Subclasses supply the background and logo resources through the abstract getters.
		findViewById(ViewIds.layoutBackground).setBackgroundResource(getBackgroundResource());
        ImageView logo = (ImageView) findViewById(ViewIds.image_logo);
        // The logo view is optional in the layout.
        if(logo != null) {
            logo.setImageResource(getLogoResource());
        }
		usernameInput = (EditText) findViewById(ViewIds.inputUsername);
		// Prefills the last username saved by onClick.
		String defaultUsername = getApp().getSettings().getUsername();
		usernameInput.setText(defaultUsername);
		passwordInput = (EditText) findViewById(ViewIds.inputPassword);
		// Keeps the password field in the default typeface; the transformation masks the
		// characters.
		passwordInput.setTypeface(Typeface.DEFAULT);
		passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        String versionString = Utils.getVersionString(this, getApp().getBuildType());
		// The label resource gets the version string as its format argument, and the privacy label
		// follows on a new line.
		CharSequence text = getResources().getString(StringIds.label_app_version, versionString) + "\nPrivacybeleid" ;
		SpannableString content = new SpannableString(text);
		// Underlines only the trailing label. "Privacybeleid" is 13 characters, so the span runs
		// from length - 13 to the end. Changing the label means changing 13.
		content.setSpan(new UnderlineSpan(), text.length() - 13, text.length(), 0);
		TextView version = (TextView) findViewById(ViewIds.version);
		version.setText(content);
		// The whole version text opens the privacy link, not only the underlined part.
		version.setOnClickListener(new PrivacyLinkListener(this));
        progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Bezig met inloggen ...");
		progressDialog.setIndeterminate(true);
		// Not cancelable, so the user cannot dismiss it while a login runs. LoginCallback shows
		// and dismisses it.
		progressDialog.setCancelable(false);
		// The run mode decides both the title here and the resource sent with the credentials.
		Environment environment = getApp().getRunMode();
		// The title shows which environment logins go to.
		getActionBar().setTitle(environment.toString());
        // Runs last, after both fields are found, because it reads and clears them.
        focusInput();
	}

    @Override
    protected void onDestroy() {
        // Cancels any running login when the screen goes away.
        if (loginTask != null) {
            loginTask.cancelTask();
        }
        super.onDestroy();
    }

    /**
     * Package-private and final so every caller in this package goes through the same
     * cancel-then-start sequence.
     */
    final void startLogin(Credentials credentials) {
        // A retry with a chosen resource replaces the earlier task rather than running beside it.
        if (loginTask != null) {
            loginTask.cancelTask();
        }
        // Fetched on each login because changing the run mode builds a new session.
        SessionProvider loginService = ((App) getApplication()).getSession().getClient();
        loginTask = new LoginTask(this, this, loginService);
        // The callback is set before execute so the result cannot arrive without a receiver.
        loginTask.setCallback(new LoginCallback(this, this, credentials));
        loginTask.execute(credentials);
    }

    protected abstract void onLoginSuccess();

    @Override
	public void onClick(View v) {
		String username = usernameInput.getText().toString();
        // A username starting with '*' that matches an environment alias switches the run mode
        // instead of logging in. An unknown alias is treated as a normal username.
        if (username.startsWith("*")) {
            Environment environment = Environment.fromAlias(username);
            if (environment != null) {
                getApp().setRunMode(environment);
                getActionBar().setTitle(environment.toString());
                // Clearing the username makes focusInput put the focus back on the username field.
                usernameInput.setText("");
                focusInput();
                return;
            }
        }
		String password = passwordInput.getText().toString();
		// Both fields are checked untrimmed, so a single space counts as filled.
		if (username.length() == 0 || password.length() == 0) {
			Toast.makeText(getBaseContext(), "Vul uw gebruikersnaam en wachtwoord in", Toast.LENGTH_SHORT).show();
			return;
		}
        // Saved before the attempt, so it is prefilled next time even if the login fails.
        getApp().getSettings().setUsername(username);
		// The resource is the current run mode's optional URL, so a mode switch changes where the
		// next login goes.
		Credentials credentials = new Credentials(username, password, getApp().getRunMode().getOptionalUrl());
		startLogin(credentials);
	}

	final void focusInput() {
		// Always clears the password. Focus goes to the username when it is empty, otherwise to
		// the password.
		passwordInput.setText("");
		// Example: with username "ann" focus goes to the password; after a mode switch the
		// username is empty and gets the focus.
		EditText input = usernameInput.getText().length() == 0 ? usernameInput : passwordInput;
        input.requestFocus();
	}

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs each time the window regains focus, so the slide replays, for example after a
		// dialog closes.
		if (!hasFocus) {
			return;
		}
        // Slides the background up from one own height below its place: Y goes from 1.0 to 0.0,
        // relative to itself.
        Animation moveUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        moveUpAnimation.setDuration(700L);     // duration in ms
        moveUpAnimation.setStartTime(1000L); // start time in ms
        // The true argument makes the set share its interpolator with its child.
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(moveUpAnimation);
        findViewById(ViewIds.layoutBackground).startAnimation(animation);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after finish() to suppress the closing transition.
		overridePendingTransition(0, 0);
	}

    protected App getApp() {
        // The cast requires the application class to be App.
        return (App) getApplication();
    }

    /**
     * Resource ids for the logo image and the background, read once in onCreate.
     */
    protected abstract int getLogoResource();
    protected abstract int getBackgroundResource();

}
