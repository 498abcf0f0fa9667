/*
 * Runnable whose work depends on kind, with three Object slots that mean different things for each
 * kind. Kinds 0 and 2 call TvApi on whatever thread runs the task and pass the result, or a
 * Failure, to the activity's UI thread through an ImageTask. Kind 1 records a loaded logo in
 * ImageLoader and shows it if the view still wants that url. Kind 3 refreshes the analytics period
 * queue, and any other kind syncs a SurfaceView's root surface. The three-argument constructor
 * fixes kind 1; the general one takes kind explicitly.
 */
package app.channels;

import android.graphics.Bitmap;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.window.SurfaceSyncGroup;

import base.Failure;

import checks.Checks;

import collect.FrozenList;
import collect.FrozenListBuilder;
import collect.RegularFrozenList;

import com.wecfenix.tv.EntrarActivity;
import com.wecfenix.tv.TvActivity;

import guard.Guard;

import java.io.IOException;

import media.analytics.AnalyticsCollector;
import media.analytics.SurfaceCompat;

import media.common.PeriodInfo;
import media.common.Player;
import media.common.SurfaceSyncHelper;

import media.playback.AnalyticsBridge;
import media.playback.PlayerImpl;

import media.player.PeriodId;

import media.tracking.PeriodQueueTracker;

import media.ui.EmptyRunnable;
import media.ui.SurfaceSyncGroups;

import util.DeferredRunnable;
import util.ImageTask;
import util.TransactionFactory;

/**
 * Tarea en segundo plano: inicio de sesión (0), entrega de un logo cargado (1), carga de la lista
 * de canales (2) y tareas del reproductor (3 y otras).
 */
public final class ImageLoadTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * For kind 1 the bitmap goes into second and the url into first, matching the casts in run.
     */
    public ImageLoadTask(Bitmap bitmap, String str, ImageView imageView) {
        this.kind = 1;
        this.second = bitmap;
        this.first = str;
        this.third = imageView;
    }

    @Override
    public void run() {
        Object thirdValue = third;
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 0:
                String user = (String) firstValue;
                String password = (String) secondValue;
                Object loginResult;
                try {
                    // HttpException is caught first because it is an IOException subclass and
                    // keeps its own message; any other IOException is replaced by a fixed
                    // no-connection message.
                    loginResult = TvApi.instance.login(user, password);
                } catch (HttpException e) {
                    loginResult = new Failure(e);
                } catch (IOException e) {
                    loginResult = new Failure(new IOException("No hay conexi\u00f3n con el servidor. Revise el internet e intente de nuevo."));
                }
                EntrarActivity entrarActivity = (EntrarActivity) thirdValue;
                // The result, either the success value or a Failure, is delivered on the UI thread
                // as ImageTask code 6.
                entrarActivity.runOnUiThread(new ImageTask(entrarActivity, loginResult, 6));
                return;
            case 1:
                Bitmap bitmap = (Bitmap) secondValue;
                String url = (String) firstValue;
                if (bitmap == null) {
                    // A null bitmap marks the url as failed; otherwise the bitmap is cached under
                    // that url.
                    ImageLoader.failedUrls.add(url);
                } else {
                    ImageLoader.cache.put(url, bitmap);
                }
                ImageView imageView = (ImageView) thirdValue;
                // The image is set only while the view's tag still equals this url, so a view
                // whose tag has since moved to another url is left alone.
                if (Checks.areEqual(imageView.getTag(), url) && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 2:
                String account = (String) firstValue;
                String credential = (String) secondValue;
                Object channelsResult;
                try {
                    // Unlike login, every IOException is passed on unchanged inside a Failure, and
                    // the result reaches the UI thread as ImageTask code 8.
                    channelsResult = TvApi.instance.fetchChannels(account, credential);
                } catch (IOException e) {
                    channelsResult = new Failure(e);
                }
                TvActivity tvActivity = (TvActivity) thirdValue;
                tvActivity.runOnUiThread(new ImageTask(channelsResult, tvActivity, 8));
                return;
            case 3:
                AnalyticsBridge bridge = (AnalyticsBridge) firstValue;
                // Builds the new period queue and stores an immutable copy in the tracker; when
                // the queue is not empty, its first id becomes the playing period and third
                // becomes the reading period.
                RegularFrozenList periods = ((FrozenListBuilder) secondValue).build();
                AnalyticsCollector collector = bridge.analyticsCollector;
                Player player = collector.player;
                PeriodQueueTracker tracker = collector.queueTracker;
                tracker.queue = FrozenList.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingPeriodId = (PeriodId) periods.get(0);
                    PeriodId readingId = (PeriodId) thirdValue;
                    tracker.readingPeriodId = readingId;
                }
                // The current period is derived from the player only when none is set yet; the
                // tracker then refreshes against the player's current timeline.
                if (((PeriodId) tracker.currentPeriodId) == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(player, (FrozenList) tracker.queue, (PeriodId) tracker.playingPeriodId, (PeriodInfo) tracker.period);
                }
                tracker.updateQueue(((PlayerImpl) player).getCurrentTimeline());
                return;
            default:
                SurfaceSyncHelper helper = (SurfaceSyncHelper) firstValue;
                // Without a root surface control the task does nothing.
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) secondValue).getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // A new sync group is stored on the helper and the root surface is added to
                    // it, and the state check throws if add returns false. The deferred runnable
                    // then runs before a new transaction is applied on the root surface's next
                    // draw.
                    SurfaceSyncGroup syncGroup = SurfaceSyncGroups.create();
                    helper.syncGroup = syncGroup;
                    Guard.checkState(syncGroup.add(rootSurfaceControl, new EmptyRunnable()));
                    ((DeferredRunnable) thirdValue).run();
                    SurfaceCompat.applyOnDraw(rootSurfaceControl, TransactionFactory.create());
                    return;
                }
                return;
        }
    }

    /**
     * General form: the caller chooses kind and must pass slot values of the types that kind casts
     * to.
     */
    public ImageLoadTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
