package ae.velvolix

import ae.velvolix.fcm.TokenRefreshWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.brilaren.extra.XmsMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.system

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushTokenJobsTest {
    private val session = StartSession()
    private val work get() = WorkManager.getInstance(session.app)
    private val driver get() = WorkManagerTestInitHelper.getTestDriver(session.app)!!

    /** The configuration the app gave WorkManager at its start (Koin's worker factory), under the test driver. */
    @Before
    fun driveWork() = WorkManagerTestInitHelper.initializeTestWorkManager(session.app, work.configuration)

    @After
    fun close() = session.close()

    /** The push service hands the app a new token, as it does to a signed-in user's device. */
    private fun newToken(): String {
        session.signIn()
        val token = FirebaseMessaging.getInstance().token.result
        Robolectric.buildService(XmsMessagingService::class.java).create().get().onNewToken(token)
        return token
    }

    /** The queued upload's state once it has run with a network there (and any backoff over). */
    private fun run(): WorkInfo.State {
        val id = work.getWorkInfosByTag(TokenRefreshWorker::class.java.name).get().single().id
        val attempts = work.getWorkInfoById(id).get().runAttemptCount
        driver.setInitialDelayMet(id)
        driver.setAllConstraintsMet(id)
        var info = work.getWorkInfoById(id).get()
        val end = System.currentTimeMillis() + 10_000
        while ((info.runAttemptCount == attempts || info.state == WorkInfo.State.RUNNING) && System.currentTimeMillis() < end) {
            session.settle(100)
            info = work.getWorkInfoById(id).get()
        }
        return info.state
    }

    private fun uploaded() = session.backend.system.deviceTokens.map { it["device"].asJsonObject["token"].asString }

    /** A new push token is uploaded for the signed-in user once the device has a network. */
    @Test
    fun newTokenIsUploaded() {
        val token = newToken()
        assertEquals(WorkInfo.State.SUCCEEDED, run())
        assertEquals(listOf(token), uploaded())
    }

    /** An upload the server fails is retried after the backoff, and the retry sends the token. */
    @Test
    fun failedUploadIsRetried() {
        val routes = session.backend.routes
        val upload = routes.getValue("POST update_device_token")
        routes["POST update_device_token"] = { session.backend.fail("NIM-500", "Server error", 500) }
        val token = newToken()
        assertEquals(WorkInfo.State.ENQUEUED, run())
        routes["POST update_device_token"] = upload
        assertEquals(WorkInfo.State.SUCCEEDED, run())
        assertEquals(listOf(token), uploaded())
    }
}
