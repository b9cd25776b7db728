package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.events.NavEvent

/** The journey screen's state: a plain one, or ScanStoppedState when the journey closes. */
open class ViewState : NavEvent() {
    /** The journey stops: the journey screen closes. */
    class ScanStoppedState : ViewState()
}
