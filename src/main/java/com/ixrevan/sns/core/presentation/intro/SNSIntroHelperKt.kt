/*
 * Checks whether a scene string names the back-side scan scene.
 */
@file:JvmName("SNSIntroHelperKt")

package com.ixrevan.sns.core.presentation.intro

internal fun String.isBackScene(): Boolean =
    this == SNSIntroHelper.Companion.IntroScene.SCAN_BACKSIDE.sceneName
