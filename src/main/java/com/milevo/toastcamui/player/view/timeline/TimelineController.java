/*
 * Declares two calls an implementer must supply: refresh, and applyZoom with a non-null TimeScale.
 */
package com.milevo.toastcamui.player.view.timeline;

import org.jetbrains.annotations.NotNull;
import seek.TimeScale;

public interface TimelineController {

    void refresh();

    void applyZoom(@NotNull TimeScale zoomLevel);

}
