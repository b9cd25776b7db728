/*
 * Builds the whole set of collaborators from a configuration and an HTTP client provider in one
 * call. The endpoints, key, format flag and integration info first go into a holder, which
 * supplies the system services, storage backend, preferences store and device id. Storage and
 * configuration sources then feed the launch-info source. Many signal sources are bundled into one
 * provider group, and a request sender is built over a signing request factory. All of them are
 * returned in one Components value, which shares the holder's storage backend and error reporter.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Configuration
import kotlin.jvm.internal.Lambda
import unnamed.AppPreferencesSource
import unnamed.ClientProvider
import unnamed.Components
import unnamed.ComponentsHolder
import unnamed.ConfigurationSource
import unnamed.HeaderSigner
import unnamed.LaunchInfoSource
import unnamed.MediaSource
import unnamed.PackageManagerSource
import unnamed.PartnerSdkSettingSource
import unnamed.PhoneIdSource
import unnamed.PreferencesCache
import unnamed.PreferencesReader
import unnamed.RequestFactory
import unnamed.RequestSender
import unnamed.SensorSource
import unnamed.SignalProviders
import unnamed.Storage
import unnamed.StorageConfig
import unnamed.UniqueResponseProcessor
import unnamed.UserManagerSource

class ComponentFactory(val clientProvider: ClientProvider, val configuration: Configuration) :
    Lambda<Components>(0), () -> Components {

    override fun invoke(): Components {
        // The primary endpoint comes first, followed by the fallbacks in their configured order.
        // For example, primary A with fallbacks [B, C] gives [A, B, C].
        val endpoints =
            listOf(configuration.endpointUrl) + configuration.fallbackEndpointUrls

        val apiKey = configuration.apiKey
        val extendedResponseFormat = configuration.extendedResponseFormat

        val integrationInfo = configuration.integrationInfo

        val holder = ComponentsHolder(clientProvider.client, endpoints, apiKey, extendedResponseFormat, integrationInfo)

        val deviceId = holder.deviceId
        // The same preferences store fills both of the first two config slots.
        val storage = Storage(
            holder.storageBackend,
            StorageConfig(holder.preferencesStore, holder.preferencesStore, true)
        )
        val configurationSource = ConfigurationSource(storage, extendedResponseFormat)
        val launchInfoSource = LaunchInfoSource(
            configurationSource,
            endpoints,
            apiKey,
            "2.7.0",
            deviceId,
            extendedResponseFormat,
            integrationInfo
        )

        val phoneIdSource = PhoneIdSource(UniqueResponseProcessor())
        val partnerSdkSettingSource = PartnerSdkSettingSource(holder.contentResolver)
        val mediaSource = MediaSource()
        val appPreferencesSource = AppPreferencesSource(holder.contentResolver)

        val countryIpSource = PackageManagerSource(holder.packageManager)

        // This source is a static on the holder class rather than per holder, and the same object
        // goes to the sensor source, the signal providers and the request sender.
        val outgoingUrlHeadersSource = ComponentsHolder.outgoingUrlHeadersSource

        val sensorSource = SensorSource(holder.sensorManager, outgoingUrlHeadersSource)

        val settingSource = UserManagerSource(holder.userManager)

        val signalProviders = SignalProviders(
            countryIpSource,
            sensorSource,
            settingSource,
            deviceId,
            holder.hardwareInfoSource, holder.memoryInfoSource, phoneIdSource, partnerSdkSettingSource,
            mediaSource, appPreferencesSource, ComponentsHolder.outgoingUrlHeadersSource, holder.cpuInfoProvider,
            holder.osInfoSource, holder.deviceSettingsSource, holder.deviceStateSource, holder.codecInfoSource,
            holder.locationGeocoder, holder.telephony, holder.errorReporter, holder.inputDeviceSource,
            holder.displayInfoSource, holder.cameraInfoSource,
        )

        // A second storage over the same backend but with no config, used only by the request
        // factory below.
        val browserStorage = Storage(holder.storageBackend, null)
        val headerSigner = HeaderSigner(holder.packageName, apiKey, "2.7.0", holder.requestInfo)
        val requestSender = RequestSender(
            RequestFactory(browserStorage, headerSigner),
            holder.networkClient,
            PreferencesCache(PreferencesReader(holder.preferencesStore)),
            outgoingUrlHeadersSource,
            holder.eventLogger
        )

        return Components(launchInfoSource, signalProviders, requestSender, holder.storageBackend, holder.errorReporter)
    }
}
