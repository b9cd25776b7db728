package com.ixrevan.sns.core

import com.google.gson.Gson
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.videoident.domain.VideoIdentRepository

/**
 * Where the SDK's screens get its services from. The SDK's core, which holds them, is not in this
 * build.
 */
interface ServiceLocator {
    fun getGson(): Gson

    fun getCommonRepository(): CommonRepository

    fun getDataRepository(): DynamicData

    fun getVideoIdentRepository(): VideoIdentRepository
}
