package com.jaltezo.common.events

/** A navigation request that a screen's view model hands to its activity (step screens, pop, stop). */
open class NavEvent
