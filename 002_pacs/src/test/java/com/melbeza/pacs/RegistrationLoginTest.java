package com.melbeza.pacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melbeza.pacs.utility.PACSVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationLoginTest {

	@Test
	public void startShowsRegistrationForm() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(a instanceof MainActivity);
		assertTrue(a.findViewById(R.id.editTextuname).isShown());
		assertTrue(a.findViewById(R.id.editTextConfirmPassword).isShown());
		assertTrue(find(a.getWindow().getDecorView(), "Register").isShown());
	}

	@Test
	public void registeredAgentLogsInToGrid() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.editTextuname)).setText("9876543210");
		((EditText) main.findViewById(R.id.editTextPassword)).setText("pass1");
		((EditText) main.findViewById(R.id.editTextConfirmPassword)).setText("pass1");
		click(main, "Register");
		assertEquals("PLA Registered Successfully", ShadowToast.getTextOfLatestToast());
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.key)).setText("wrong");
		click(login, "Login");
		assertEquals("Please Enter the Valid Password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		((EditText) login.findViewById(R.id.key)).setText("pass1");
		click(login, "Login");
		assertEquals(GridViewActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("9876543210", PACSVO.getInstance().getPLAMobileno());
	}

	static void click(Activity a, String text) {
		find(a.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}
}
