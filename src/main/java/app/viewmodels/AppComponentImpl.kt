/*
 * App-wide service graph, made once by BaseApplication and reached through each activity's
 * component. Each service is a lazy property, built on first read and shared after that. Reading
 * one can build a chain: the network clients need baseUrl, the repositories need the database and
 * the clients, and the theme model needs the theme repository. Provider fields give the same
 * instances to code that takes javax.inject providers, and workerFactory passes repositories to
 * the sync worker.
 */
package app.viewmodels

import android.app.Application
import android.content.Context
import ads.AdsHelper
import app.ads6.ForceInterstitialController
import app.ads6.InterstitialController
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import api.ApiClient
import api.ApiService
import api.DownloadService
import com.android.call.color.app.models.ThemeAppModel
import com.android.call.color.app.models.ContactHelperModel
import com.android.call.color.app.workers.SyncRemoteDataWorker
import com.android.call.color.commons.data.repositories.AvatarRepository
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.FakeCallRepository
import com.android.call.color.commons.data.repositories.RingtoneRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.TopicRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import com.android.call.color.commons.databases.ContactsDatabase
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import app.fragment.FragmentContextFixEntryPoint
import com.callerscreen.colorphone.themes.callflash.R
import javax.inject.Provider

/** The app-wide component: one instance of each shared service, created on first use. */
class AppComponentImpl(val application: Application) : FragmentContextFixEntryPoint {

    /**
     * The catalog server: the system property "catalog.base.url" when set, else the app's
     * setting R.string.catalog_base_url.
     */
    val baseUrl: String by lazy {
        // A blank property, empty or whitespace only, counts as unset; the value is read once, on
        // first use, so changing the property afterwards does not affect this instance.
        System.getProperty("catalog.base.url")?.takeIf { it.isNotBlank() }
            ?: application.getString(R.string.catalog_base_url)
    }

    /**
     * Every repository below takes its DAOs from this one database instance.
     */
    val database: ContactsDatabase by lazy { ContactsDatabase.getInstance(application) }
    /**
     * Both clients use the same baseUrl, which is fixed when the first of them is built.
     */
    val apiService: ApiService by lazy { ApiClient.create(baseUrl) }
    val downloadService: DownloadService by lazy { ApiClient.createDownloadService(baseUrl) }
    val networkMonitor: NetworkMonitor by lazy { NetworkMonitor(application) }
    val adsHelper: AdsHelper by lazy { AdsHelper(application) }

    /** The app's interstitial and forced rewarded ads, one of each, handed to the screens. */
    val interstitialController: InterstitialController by lazy { InterstitialController() }
    val forceInterstitialController: ForceInterstitialController by lazy { ForceInterstitialController() }
    /**
     * Each get() reads the lazy property, so every call returns the same controller rather than a
     * new one.
     */
    val interstitialControllerProvider: Provider<InterstitialController> = Provider { interstitialController }
    val adControllerProvider: Provider<ForceInterstitialController> = Provider { forceInterstitialController }

    /** The phone's contacts, loaded once for the whole app. */
    val contactHelperModel: ContactHelperModel by lazy { ContactHelperModel(application) }
    val contactHelperModelProvider: Provider<ContactHelperModel> = Provider { contactHelperModel }

    /**
     * Building this builds the database and both network clients first, since it takes six DAOs
     * and both clients.
     */
    val themeRepository: ThemeRepository by lazy {
        ThemeRepository(
            database.themeDao(), database.avatarDao(), database.buttonCallDao(), database.fakeCallDao(),
            database.wallpaperDao(), database.ringtoneDao(), apiService, downloadService,
        )
    }

    /** The active theme, shared by the call screens. */
    val themeAppModel: ThemeAppModel by lazy { ThemeAppModel(application, themeRepository) }
    @JvmField
    val themeAppModelProvider: Provider<ThemeAppModel> = Provider { themeAppModel }

    /**
     * These repositories are separate lazy instances; ThemeRepository above takes the DAOs
     * directly, not these.
     */
    val wallpaperRepository: WallpaperRepository by lazy { WallpaperRepository(database.wallpaperDao(), apiService, downloadService) }
    val avatarRepository: AvatarRepository by lazy { AvatarRepository(database.avatarDao(), apiService, downloadService) }
    val buttonRepository: ButtonRepository by lazy { ButtonRepository(database.buttonCallDao(), apiService) }
    val ringtoneRepository: RingtoneRepository by lazy { RingtoneRepository(database.ringtoneDao(), apiService, downloadService) }
    val topicRepository: TopicRepository by lazy { TopicRepository(database.topicDao(), apiService) }
    val fakeCallRepository: FakeCallRepository by lazy { FakeCallRepository(database.fakeCallDao(), apiService) }

    /** Creates the app's workers with what they are given; null leaves a worker to WorkManager. */
    val workerFactory: WorkerFactory by lazy {
        // Made on first read, so every read of workerFactory returns this same factory object.
        object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    // Only SyncRemoteDataWorker is matched, by its full class name; each
                    // repository property is set before the worker is returned, which may build
                    // those lazy services on the thread that asks for the worker.
                    SyncRemoteDataWorker::class.java.name -> SyncRemoteDataWorker(appContext, workerParameters).apply {
                        callLogRepository = fakeCallRepository
                        // this@AppComponentImpl is needed because inside apply the worker's own
                        // wallpaperRepository property, assigned below, would otherwise shadow
                        // this one.
                        colorRepository = this@AppComponentImpl.wallpaperRepository
                        contactRepository = buttonRepository
                        alarmRepository = avatarRepository
                        wallpaperRepository = topicRepository
                        settingsRepository = ringtoneRepository
                        remoteDataSource = apiService
                        localDataSource = themeRepository
                    }
                    else -> null
                }
        }
    }
}
