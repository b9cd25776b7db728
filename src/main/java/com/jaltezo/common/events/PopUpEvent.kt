package com.jaltezo.common.events

/** Asks the journey screen to pop the screen on top. */
class PopUpEvent : NavEvent()
