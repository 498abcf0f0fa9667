/*
 * Deferred task whose meaning depends on kind. Kind 0 focuses a row of the activity's channel
 * RecyclerView, kind 1 applies an audio focus change code to the focus controller and the player,
 * and any other kind sends an analytics event for a renderer. position carries the row, the focus
 * change code or the renderer index respectively. The second constructor fixes kind 2 for the
 * player case and keeps the renderer's ready flag for the event.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import com.wecfenix.tv.TvActivity;

import logging.Logs;

import media.analytics.AnalyticsCollector;
import media.analytics.IndexedEvent;

import media.playback.AudioFocusController;
import media.playback.ComponentListener;
import media.playback.FocusListener;
import media.playback.PlayerImpl;
import media.playback.PlayerInternal;

import widget.ItemHolder;

/**
 * Tarea diferida: enfoca un elemento de la lista de canales (0), atiende un cambio de foco de audio
 * (1) o envía un evento del reproductor (2).
 */
public final class FocusRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int position;
    public final boolean ready;

    public FocusRunnable(int position, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.position = position;
        this.ready = false;
    }

    @Override
    public final void run() {
        int type = kind;
        Object obj = target;
        int value = position;
        switch (type) {
            case 0:
                RecyclerView recyclerView = ((TvActivity) obj).channelList;
                if (recyclerView == null) {
                    Checks.throwUninitialized("lista");
                    throw null;
                }
                ItemHolder holder = recyclerView.findViewHolderForAdapterPosition(value);
                // If no holder comes back for the position, or it has no item view, nothing is
                // focused.
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AudioFocusController controller = ((FocusListener) obj).manager;
                // Values follow the Android audio focus change codes: 1 gain, -1 loss, -2
                // transient loss, and -3 transient loss that may duck; any other value is only
                // logged.
                if (value != -3 && value != -2) {
                    if (value != -1) {
                        if (value != 1) {
                            Logs.warn(value, "Unknown focus change type: ", "AudioFocusManager");
                            return;
                        }
                        // On gain the controller moves to state 2 and, if a listener is attached,
                        // the player's playWhenReady is re-applied with arguments 1 and 1.
                        controller.setState(2);
                        ComponentListener gainListener = controller.listener;
                        if (gainListener == null) {
                            return;
                        }
                        PlayerImpl gainPlayer = gainListener.player;
                        gainPlayer.updatePlayWhenReady(1, 1, gainPlayer.getPlayWhenReady());
                        return;
                    }
                    // On a permanent loss the player is told first with -1 and 2, then focus is
                    // abandoned and the controller moves to state 1.
                    ComponentListener lossListener = controller.listener;
                    if (lossListener != null) {
                        PlayerImpl lossPlayer = lossListener.player;
                        lossPlayer.updatePlayWhenReady(-1, 2, lossPlayer.getPlayWhenReady());
                    }
                    controller.abandonFocus();
                    controller.setState(1);
                    return;
                }
                // Here the value is -2 or -3: -3 only sets state 4 and leaves the player alone,
                // while -2 calls updatePlayWhenReady with 0 and 1 and sets state 3.
                if (value != -2) {
                    controller.setState(4);
                    return;
                }
                ComponentListener transientListener = controller.listener;
                if (transientListener != null) {
                    PlayerImpl transientPlayer = transientListener.player;
                    transientPlayer.updatePlayWhenReady(0, 1, transientPlayer.getPlayWhenReady());
                }
                controller.setState(3);
                return;
            default:
                PlayerInternal internal = (PlayerInternal) obj;
                // value must be a valid index into internal.renderers, or the array read throws.
                int rendererType = internal.renderers[value].trackType;
                AnalyticsCollector collector = internal.analyticsCollector;
                IndexedEvent event = new IndexedEvent(value, rendererType, ready);
                collector.sendEvent(collector.currentEventTime(), 1033, event);
                return;
        }
    }

    /**
     * Builds a kind-2 task for the player, with index as the renderer position.
     */
    public FocusRunnable(PlayerInternal player, int index, boolean flag) {
        this.kind = 2;
        this.target = player;
        this.position = index;
        this.ready = flag;
    }
}
