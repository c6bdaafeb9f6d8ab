package app.billing

import app.account.SlotPurchaser
import app.account.SlotPurchaser.SlotLimit
import app.testing.Launcher
import app.testing.settle
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The slots the app's SlotPurchaser (BillingManager over the billing stand-in) counts from the purchases owned. */
@RunWith(RobolectricTestRunner::class)
class SlotPurchaseTest {
    @get:Rule
    val app = Launcher()

    @After
    fun forgetPurchases() = BillingClient.clearTestPurchases()

    @Test
    fun ownedPurchasesAddTheirSlotsToTheThreeFreeOnes() {
        BillingClient.addTestPurchase("plus_3_2")
        BillingClient.addTestPurchase("plus_1")
        val billing = app.koin<SlotPurchaser>()
        settle { runBlocking { withTimeoutOrNull(10) { billing.getSlotProducts().first() } } == SlotLimit.LimitedSlots(7) }
    }
}
