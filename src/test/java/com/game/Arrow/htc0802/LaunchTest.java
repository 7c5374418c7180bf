/*
 * Starts the game as the home screen would: launch() resolves this package's single MAIN/LAUNCHER
 * activity, builds it through Robolectric and hands it to the other tests as a BaseGameActivity.
 * The test here checks that the GL view is the content's first child, that it is the view
 * AndroidRunLoop holds, and that a per-package docs folder exists on external storage.
 */
package com.game.Arrow.htc0802;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/**
 * Starts the game as the launcher does: the activity that the manifest names MAIN/LAUNCHER.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Mounts the external storage, finds the launcher activity and drives it through create,
     * start and resume.
     */
    static BaseGameActivity launch() throws ClassNotFoundException {
        // Set before the activity exists, so storage reads as mounted throughout the launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one launcher activity must match; any other count fails here.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        intent.setClassName(context, launcher.getName());
        // setup() drives create, start, post-create and resume. The cast fails if the launcher
        // does not extend BaseGameActivity.
        return (BaseGameActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launchShowsTheGLViewBoundToTheRunLoop() throws Exception {
        BaseGameActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mGLView, content.getChildAt(0));
        assertSame(activity.mGLView, AndroidRunLoop.mGLSurfaceView);
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "Sonnenblume/docs/" + activity.getPackageName()).isDirectory());
    }
}
