/*
 * Robolectric tests for touch forwarding, video playback and scene drawing. setUp wraps the stub
 * GL in a proxy that appends every GL method name to calls. It starts a headless libGDX app so
 * that Gdx.app can run posted tasks, and it collects each shadow MediaPlayer as it is created.
 * onAppThread runs a task on the app thread, then returns and clears the recorded calls, so each
 * check sees only that task's GL work.
 */
package com.privolor.livewallpaper.libgdx;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.view.MotionEvent;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.*;
import com.privolor.livewallpaper.libgdx.renderer.WallpaperRenderer;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    private final StringBuilder calls = new StringBuilder();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        GL20 gl = StubGL20.create();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            calls.append(method.getName());
            return method.invoke(gl, args);
        });
        new HeadlessApplication(new ApplicationAdapter() {
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private String folder(String config) throws Exception {
        Path dir = Files.createTempDirectory("wallpaper");
        Files.writeString(dir.resolve("config.json"), config);
        return dir.toString();
    }

    private String onAppThread(Runnable task) throws Exception {
        FutureTask<?> frame = new FutureTask<>(task, null);
        Gdx.app.postRunnable(frame);
        // get rethrows the task's exception and times out after nine seconds rather than hanging.
        frame.get(9, TimeUnit.SECONDS);
        String made = calls.toString();
        calls.setLength(0);
        return made;
    }

    @Test
    public void touchReachesRenderer() {
        // Action 0 is ACTION_DOWN at x 3, y 4; the renderer is expected to log those coordinates
        // first.
        Robolectric.setupService(LiveWallpaperService.class).onCreateEngine().onTouchEvent(MotionEvent.obtain(0, 0, 0, 3, 4, 0));
        assertTrue(ShadowLog.getLogsForTag("WallpaperRenderer").get(0).msg.contains("x 3.0 y 4.0"));
    }

    @Test
    public void videoPlaysMovieAndRestartsTwiceOnError() throws Exception {
        // Without config.json, create must not make any media player.
        new WallpaperRenderer(Files.createTempDirectory("wallpaper").toString(), null).create();
        assertTrue(players.isEmpty());
        String dir = folder("{\"type\":\"video\",\"fade_enabled\":true}");
        String movie = Files.createFile(Path.of(dir, "movie.mp4")).toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie), new ShadowMediaPlayer.MediaInfo(1, 0));
        WallpaperRenderer renderer = new WallpaperRenderer(dir, null);
        renderer.create();
        ShadowMediaPlayer first = players.get(0);
        // Idling the main looper completes the asynchronous prepare, whose listener starts
        // playback.
        ShadowLooper.idleMainLooper();
        assertEquals(STARTED, first.getState());
        renderer.pause();
        assertEquals(PAUSED, first.getState());
        renderer.resume();
        assertEquals(STARTED, first.getState());
        // The errors on players 0 and 1 each spawn a replacement, and the third error spawns none,
        // leaving three players on the same movie.
        first.invokeErrorListener(1, 0);
        players.get(1).invokeErrorListener(1, 0);
        players.get(2).invokeErrorListener(1, 0);
        assertEquals(3, players.size());
        assertEquals(first.getDataSource(), players.get(2).getDataSource());
    }

    @Test
    public void sceneStartsForLibgdxOnlyAndDrawsUntilPaused() throws Exception {
        // A video config must not make WallpaperAppListener create GL objects; the empty task only
        // collects the calls that create made on this thread.
        new WallpaperAppListener(folder("{\"type\":\"video\"}")).create();
        assertFalse(onAppThread(() -> {}).contains("glCreate"));
        WallpaperRenderer renderer = new WallpaperRenderer(folder("{\"type\":\"libgdx\"}"), null);
        onAppThread(() -> {
            renderer.create();
            renderer.resize(8, 8);
        });
        // A frame binds a frame buffer, draws arrays, binds again and then draws elements, in that
        // order; the wildcards are needed because matches checks the whole string.
        String drawn = ".*glBindFramebuffer.*glDrawArrays.*glBindFramebuffer.*glDrawElements.*";
        assertTrue(onAppThread(renderer::render).matches(drawn));
        renderer.pause();
        assertFalse(onAppThread(renderer::render).contains("glDraw"));
        renderer.resume();
        assertTrue(onAppThread(renderer::render).matches(drawn));
    }
}
