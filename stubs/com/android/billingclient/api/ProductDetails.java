// Part of the Play Billing stand-in (see BillingClient): the store's listing of a product, priced
// by its kind (unlimited, or plus_1, plus_3, plus_5 slots).
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        String price = productId.equals("unlimited") ? "9.99"
                : productId.startsWith("plus_5") ? "3.49"
                : productId.startsWith("plus_3") ? "2.29" : "0.99";
        return new OneTimePurchaseOfferDetails("€" + price);
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
