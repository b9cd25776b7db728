package com.jaltezo.sdk.flow.navigation

import androidx.fragment.app.Fragment

/** The finish step's screen: the journey screen closes instead of showing it, so it shows nothing. */
class FinishFragment : Fragment()
