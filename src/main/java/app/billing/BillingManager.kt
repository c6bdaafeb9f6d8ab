/*
 * Keeps Google Play in-app purchases of extra slots and an unlimited tier in step with the stored
 * preferences. Setting up the client starts a connection; once it succeeds, owned purchases are
 * read back, acknowledged and summed into a slot count, and the next unbought product id of each
 * tier is queried for its price and details. Each tier owns a pending list of product ids that
 * shrinks as ids are bought, so later queries and purchases always target the list's first
 * remaining id. Results arrive on Play callbacks and are kept in mutable fields that purchaseSlots
 * and getSlotLabel read later.
 */
package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.account.SlotLabelIds
import app.account.SlotPurchaser
import app.account.SlotPurchaser.SlotOption
import app.prefs4.PrefsStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class BillingManager(
    private val context: Context,
    private val pref:  PrefsStore
) : SlotPurchaser {

    /**
     * Copies of the id lists; every bought id is removed, so index 0 is the next id to offer.
     * These lists are declared above billingClient so they are initialized before the connection
     * starts.
     */
    private val pendingOneSlot = ONE_SLOT_IDS.toMutableList()
    private val pendingThreeSlots = THREE_SLOT_IDS.toMutableList()
    private val pendingFiveSlots = FIVE_SLOT_IDS.toMutableList()

    private val billingClient: BillingClient = BillingClient.newBuilder(context).enablePendingPurchases()
        .setListener(PurchasesListener())
        .build()
        .apply {
            // The connection starts while the object is being built; SetupListener then drives the
            // first purchase and price queries.
            startConnection(SetupListener())
        }

    /**
     * Set only by SetupListener and read before every query or purchase to decide whether to
     * reconnect.
     */
    private var connected = false

        private var unlimitedDetails: ProductDetails? = null
        private var oneSlotDetails: ProductDetails? = null
        private var threeSlotsDetails: ProductDetails? = null
        private var fiveSlotsDetails: ProductDetails? = null

        /**
         * Formatted prices for getSlotLabel; null until details arrive, or "N/A" once a tier has
         * no ids left.
         */
        private var unlimitedPrice: String? = null
        private var oneSlotPrice: String? = null
        private var threeSlotsPrice: String? = null
        private var fiveSlotsPrice: String? = null

        /**
         * Handles the result of a purchase flow: grants what was bought, drops used ids from their
         * pending lists, then refreshes details so the next id of each tier is offered.
         */
        private fun processPurchases(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>
        ) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Counts only the slots in this update, e.g. one purchase of plus_3 plus one
                    // of plus_1_0 gives 3 + 1 = 4.
                    var totalSlots = 0
                    for (purchase in purchases) {
                        when (purchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                if (!purchase.isAcknowledged) {
                                    // Play expects bought items to be acknowledged; this step is
                                    // skipped for purchases already marked as acknowledged.
                                    acknowledgePurchase(purchase)
                                }
                                // The when below matches the fixed id lists, not the shrinking
                                // pending ones, so an id is still counted after removeProduct
                                // drops it.
                                purchase.products.forEach { productId ->
                                    removeProduct(productId)

                                    when (productId) {
                                        "unlimited" -> pref.setUnlimitedVersion(true)
                                        in ONE_SLOT_IDS -> totalSlots++
                                        in THREE_SLOT_IDS -> totalSlots += 3
                                        in FIVE_SLOT_IDS -> totalSlots += 5
                                    }
                                }
                            }

                            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                                if (purchase.products.contains("unlimited")) {
                                    pref.setUnlimitedVersion(false)
                                }
                            }

                            // A toast is shown once per product id in the pending purchase, and
                            // the id is also removed from its pending list.
                            Purchase.PurchaseState.PENDING -> {
                                purchase.products.forEach { productId ->
                                    removeProduct(productId)
                                    showAlreadyOwnedToast()
                                }
                            }

                            else -> {}
                        }
                    }
                    if (totalSlots > 0) {
                        pref.setVersion(totalSlots)
                    }
                }

                // Only "unlimited" grants anything here; any other id is just removed, so the next
                // query moves on to that tier's following id.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    purchases.flatMap { it.products }.forEach { productId ->
                        if (productId == "unlimited") {
                            pref.setUnlimitedVersion(true)
                        } else {
                            removeProduct(productId)
                        }
                    }
                }

                else -> return
            }

            queryProductDetails()
        }

        /**
         * Removes the id from the first pending list that holds it; unknown ids or ones already
         * removed leave all lists unchanged.
         */
        private fun removeProduct(productId: String) {
            when {
                pendingOneSlot.contains(productId) -> pendingOneSlot.remove(productId)
                pendingThreeSlots.contains(productId) -> pendingThreeSlots.remove(productId)
                pendingFiveSlots.contains(productId) -> pendingFiveSlots.remove(productId)
            }
        }

        /**
         * Builds one INAPP query holding the head id of each pending list plus "unlimited". A tier
         * whose list is empty is left out and its price becomes "N/A".
         */
        private fun queryProductDetails() {
            val skuList = mutableListOf<String>()

            for (product in SlotOption.entries) {
                when (product) {
                    // E.g. after plus_1 is bought, pendingOneSlot starts with plus_1_0, so
                    // plus_1_0 is the id queried.
                    SlotOption.ADD_1_SLOT -> pendingOneSlot.getOrNull(0)?.let {
                        skuList.add(
                            it
                        )
                    } ?: run { oneSlotPrice = "N/A" }

                    SlotOption.ADD_3_SLOTS -> pendingThreeSlots.getOrNull(0)?.let {
                        skuList.add(
                            it
                        )
                    } ?: run { threeSlotsPrice = "N/A" }

                    SlotOption.ADD_5_SLOTS -> pendingFiveSlots.getOrNull(0)?.let {
                        skuList.add(
                            it
                        )
                    } ?: run { fiveSlotsPrice = "N/A" }

                    SlotOption.UNLIMITED_SLOTS -> skuList.add("unlimited")
                }
            }

            // Never true as written, since "unlimited" is always added.
            if (skuList.isEmpty()) return

            val productList = skuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            // Details come back on a callback; a non-OK result leaves the earlier prices and
            // details as they were.
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    productDetailsList.forEach { details ->
                        assignProductDetails(details)
                    }
                }
            }
        }

        /**
         * While connected, rebuilds the stored entitlement from every owned purchase; otherwise it
         * only reconnects, and SetupListener calls back here once setup succeeds.
         */
        private fun ensureConnectedAndQuery() {
            if (connected) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                ) { _, purchasesList ->
                    var totalSlots = 3
                    var unlimited = false

                    for (purchase in purchasesList) {
                        when (purchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                if (!purchase.isAcknowledged) {
                                    acknowledgePurchase(purchase)
                                }
                                purchase.products.forEach { productId ->
                                    removeProduct(productId)
                                    when (productId) {
                                        "unlimited" -> unlimited = true
                                        in ONE_SLOT_IDS -> totalSlots++
                                        in THREE_SLOT_IDS -> totalSlots += 3
                                        in FIVE_SLOT_IDS -> totalSlots += 5
                                    }
                                }
                            }

                            Purchase.PurchaseState.PENDING -> showAlreadyOwnedToast()
                            Purchase.PurchaseState.UNSPECIFIED_STATE -> {}
                        }
                    }

                    // Both values are overwritten on each run, so unlimited becomes false when no
                    // owned purchase carries that id.
                    pref.setUnlimitedVersion(unlimited)
                    pref.setAvailableStates(totalSlots)

                    queryProductDetails()
                }
            } else {
                billingClient.startConnection(SetupListener())
            }
        }


        private fun showAlreadyOwnedToast() {
            Toast.makeText(context, SlotLabelIds.ADD_3_SLOTS_LABEL, Toast.LENGTH_SHORT).show()
        }

        private fun showNotConnectedToast() {
            Toast.makeText(context, SlotLabelIds.ADD_5_SLOTS_LABEL, Toast.LENGTH_SHORT).show()
        }

    /**
     * Sorts details into a tier by matching the id against "unlimited" and then the pending lists;
     * details for an id no longer pending match no branch and are dropped.
     */
    private fun assignProductDetails(details: ProductDetails) {
        val productId: String = details.productId

        when {
            productId == "unlimited" -> {
                // Unlimited slots
                unlimitedPrice = details.oneTimePurchaseOfferDetails?.formattedPrice
                unlimitedDetails = details
            }
            pendingOneSlot.contains(productId) -> {
                // One slot
                oneSlotPrice = details.oneTimePurchaseOfferDetails?.formattedPrice
                oneSlotDetails = details
            }
            pendingThreeSlots.contains(productId) -> {
                // Three slots
                threeSlotsPrice = details.oneTimePurchaseOfferDetails?.formattedPrice
                threeSlotsDetails = details
            }
            pendingFiveSlots.contains(productId) -> {
                // Five slots
                fiveSlotsPrice = details.oneTimePurchaseOfferDetails?.formattedPrice
                fiveSlotsDetails = details
            }
        }
    }

    /**
     * Acknowledgement runs asynchronously and its result is ignored, so a failure leaves the
     * purchase unacknowledged until a later pass sees it again.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            ) {
                // The result is not used
            }
        }

    /**
     * Maps the stored preferences to a slot limit, with unlimited taking priority over the count;
     * distinctUntilChanged drops any value equal to the one before it.
     */
    override fun getSlotProducts(): Flow<SlotPurchaser.SlotLimit> =
        pref.preferencesFlow().map { prefs ->
            if (prefs.unlimitedVersion) SlotPurchaser.SlotLimit.UnlimitedSlots.INSTANCE
            else SlotPurchaser.SlotLimit.LimitedSlots(prefs.availableStates)
        }.distinctUntilChanged()


    override fun purchaseSlots(activity: Activity, product: SlotOption) {
            // Reconnection is asynchronous, so the code below still runs on the current state of
            // the details fields.
            if (!connected) {
                billingClient.startConnection(SetupListener())
                showNotConnectedToast()
            }

            // Get the ProductDetails object for the selected product
            val productDetails = when (product) {
                SlotOption.ADD_1_SLOT -> oneSlotDetails
                SlotOption.ADD_3_SLOTS -> threeSlotsDetails
                SlotOption.ADD_5_SLOTS -> fiveSlotsDetails
                SlotOption.UNLIMITED_SLOTS -> unlimitedDetails
            }
            // Details arrive only after an async query, so this call starts a query and returns; a
            // later call can then launch the flow.
            if (productDetails == null) {
                queryProductDetails()
                Toast.makeText(activity, SlotLabelIds.ADD_1_SLOT_LABEL, Toast.LENGTH_SHORT).show()
                return
            }
            // Wrap the product details in a list
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // The outcome is delivered to PurchasesListener, not returned here.
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }

        /**
         * Falls back to "NA" while a price is still null.
         */
        override fun getSlotLabel(product: SlotOption): String {
            return when (product) {
                SlotOption.ADD_1_SLOT -> oneSlotPrice
                SlotOption.ADD_3_SLOTS -> threeSlotsPrice
                SlotOption.ADD_5_SLOTS -> fiveSlotsPrice
                SlotOption.UNLIMITED_SLOTS -> unlimitedPrice
            } ?: "NA"
        }

        inner class PurchasesListener : PurchasesUpdatedListener {

            override fun onPurchasesUpdated(
                billingResult: BillingResult,
                purchases: MutableList<Purchase>?
            ) {
                // Updates with a null purchase list are ignored and never reach processPurchases.
                if (purchases != null) {
                    processPurchases(billingResult, purchases)
                }
            }
        }

        inner class SetupListener : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup leaves connected unchanged and queries nothing.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true
                    ensureConnectedAndQuery()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Clearing the flag makes the next ensureConnectedAndQuery or purchaseSlots call
                // reconnect.
                connected = false
            }
        }

        companion object {
            // Product IDs
            private val ONE_SLOT_IDS = listOf(
                "plus_1", "plus_1_0", "plus_1_2", "plus_1_3", "plus_1_4",
                "plus_1_5", "plus_1_6", "plus_1_7", "plus_1_8", "plus_1_9", "plus_1_10",
                "plus_1_11", "plus_1_12", "plus_1_13", "plus_1_14", "plus_1_15", "plus_1_16",
                "plus_1_17", "plus_1_18", "plus_1_19", "plus_1_20"
            )

            private val THREE_SLOT_IDS = listOf(
                "plus_3", "plus_3_1", "plus_3_2", "plus_3_3", "plus_3_4",
                "plus_3_5", "plus_3_6", "plus_3_7", "plus_3_8", "plus_3_9", "plus_3_10",
                "plus_3_11", "plus_3_12", "plus_3_13", "plus_3_14", "plus_3_15", "plus_3_16",
                "plus_3_17", "plus_3_18", "plus_3_19", "plus_3_20"
            )

            private val FIVE_SLOT_IDS = listOf(
                "plus_5", "plus_5_1", "plus_5_2", "plus_5_3", "plus_5_4",
                "plus_5_5", "plus_5_6", "plus_5_7", "plus_5_8", "plus_5_9", "plus_5_10",
                "plus_5_11", "plus_5_12", "plus_5_13", "plus_5_14", "plus_5_15", "plus_5_16",
                "plus_5_17", "plus_5_18", "plus_5_19", "plus_5_20"
            )
        }
}
