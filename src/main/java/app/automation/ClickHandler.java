/*
 * Turns a ClickInfo into a shell input command and runs it. With no end point it builds a tap at
 * the start point. With an end point it builds a swipe from start to end, and the swipe's last
 * argument is a duration read from a lazy value. Each command is logged and then handed to
 * PipelineBuilder to execute.
 */
package app.automation;

import android.content.SharedPreferences;

import app.dispatch.PipelineBuilder;
import app.download.ClickInfo;
import app.download.Point;
import app.gmtdate.LazyValueFactory;
import logging.Logger2;
import app.savedstate.ActionTask;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Pair;

import net.brirenex.auto.AutoService;

public final class ClickHandler {
    public final SharedPreferences preferences;
    /**
     * Computed on the first swipe only. The value is cast to Number when read, so its factory must
     * yield a numeric value, and its integer part becomes the swipe duration.
     */
    public final Lazy swipeDuration$delegate;
    public final Lazy tapDelay$delegate;
    public final Lazy<Pair<Integer, Integer>> screenSizeLazy;

    public ClickHandler(AutoService service, SharedPreferences preferences) {
        this.preferences = preferences;
        this.swipeDuration$delegate = LazyKt.lazy(new ActionTask(9, this));
        this.tapDelay$delegate = LazyKt.lazy(new LazyValueFactory(18));
        this.screenSizeLazy = LazyKt.lazy(new ActionTask(10, service));
    }

    public final void execute(ClickInfo clickInfo) {
        String command;
        float fromY = clickInfo.from.y;
        float fromX = clickInfo.from.x;
        Point point = clickInfo.to;
        // A non-null end point is what makes this a swipe rather than a tap.
        if (point != null) {
            // Floats print with a decimal part. For example, from (100, 200) to (300, 400) with
            // duration 250 gives "/system/bin/input swipe 100.0 200.0 300.0 400.0 250".
            StringBuilder swipeCommand = new StringBuilder("/system/bin/input swipe ").append(fromX).append(" ").append(fromY);
            swipeCommand.append(" ");
            swipeCommand.append(point.x);
            swipeCommand.append(" ");
            swipeCommand.append(point.y);
            swipeCommand.append(" ");
            swipeCommand.append(((Number) this.swipeDuration$delegate.getValue()).intValue());
            command = swipeCommand.toString();
        } else {
            // A tap takes only the start coordinates, so no lazy value is read on this path.
            StringBuilder tapCommand = new StringBuilder("/system/bin/input tap ").append(fromX).append(" ").append(fromY);
            command = tapCommand.toString();
        }
        Logger2.log("Executing command: ".concat(command), "ClickHandler");
        PipelineBuilder.command(command).execute();
    }
}
