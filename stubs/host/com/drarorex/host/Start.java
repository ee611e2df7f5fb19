// The start: brings up the account server stand-in, then launches the app in Robolectric from the
// manifest's launcher intent, as a phone would, and logs in from the game's side.
package com.drarorex.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarorex.mobile300.Tombird;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AccountServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println("Launched " + activity.getClass().getName() + ", JmpIsInited=" + Tombird.JmpIsInited);

        Tombird.OnLogin();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("OnLogin opened " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
