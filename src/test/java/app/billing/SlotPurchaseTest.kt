package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.account.SlotPurchaser.SlotLimit
import app.observe.CounterRepositoryImpl
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.repository.SessionRepository
import app.settings.PreferencesStore
import callbacks.SessionCallbacks
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefsStore
import valvivo.ValviVoEvent
import valvivo.ValviVoState
import valvivo.ValviVoViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class SlotPurchaseTest {

    private val store = SharedPrefsStore(RuntimeEnvironment.getApplication(), PreferencesStore())
    private val accessor = SharedPrefAccessor(store)
    private val slots = CounterRepositoryImpl(accessor, PrefFlowSource(SharedPrefListenerRegistry(store), accessor))
    private val chosen = mutableListOf<String>()
    private val tracker = object : SessionCallbacks {
        override fun onSessionStart() { chosen += "3" }
        override fun onSessionStop() { chosen += "5" }
        override fun onReady() { chosen += "unlimited" }
        override fun onError() { chosen += "1" }
    }

    @After
    fun clearStore() = BillingClient.clearTestPurchases()

    private fun connectedBilling() =
        BillingManager(RuntimeEnvironment.getApplication(), slots).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun dialogListsTheFourOffersAndAnUnpaidPurchaseLeavesThreeFreeSlots() = runBlocking {
        val billing = connectedBilling()
        val viewModel = ValviVoViewModel(billing, SessionRepository(tracker))
        val prices = viewModel.state.value as ValviVoState.ShowPrices
        assertEquals(
            listOf("€0.99", "€2.29", "€3.49", "€9.99"),
            listOf(prices.priceFor1Slot, prices.priceFor3Slots, prices.priceFor5Slots, prices.priceForUnlimitedSlots),
        )
        assertEquals(SlotLimit.LimitedSlots(3), billing.getSlotProducts().first())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.onEvent(ValviVoEvent.AddThreeSlots(activity))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ValviVoState.Dismiss.INSTANCE, viewModel.state.value)
        assertEquals(listOf("3"), chosen)
        assertEquals(SlotLimit.LimitedSlots(3), billing.getSlotProducts().first())
    }

    @Test
    fun ownedPurchasesAddTheirSlotsOrLiftTheLimit() = runBlocking {
        BillingClient.addTestPurchase("plus_3_2")
        BillingClient.addTestPurchase("plus_1")
        assertEquals(SlotLimit.LimitedSlots(7), connectedBilling().getSlotProducts().first())

        BillingClient.addTestPurchase("unlimited")
        assertEquals(SlotLimit.UnlimitedSlots.INSTANCE, connectedBilling().getSlotProducts().first())
    }
}
