/*
 * Holds an immutable delivery-failure record: a timeout in milliseconds and a reason code.
 * Instances come only from the Builder, whose defaults are 0 and REASON_UNKNOWN, and the reason
 * enum exposes numeric wire codes for protobuf-style encoding.
 */
package app.delivery;

import com.google.firebase.encoders.proto.ProtoEnum;

public final class DeliveryFailure {

    /**
     * Built from an untouched builder, so it carries timeout 0 and REASON_UNKNOWN.
     */
    private static final DeliveryFailure DEFAULT_INSTANCE = newBuilder().build();

    private final long timeoutMillis;

    private final DeliveryFailureReason reason;

    public enum DeliveryFailureReason implements ProtoEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        /**
         * Numbers are given explicitly, so getNumber stays stable even if constants are reordered.
         */
        private final int value;

        DeliveryFailureReason(int value) {
            this.value = value;
        }

        @Override // app.encoding.CodedEnum
        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder {

        private long timeoutMillis = 0;

        private DeliveryFailureReason reason = DeliveryFailureReason.REASON_UNKNOWN;

        /**
         * The package-private constructor means outside code obtains builders through newBuilder.
         */
        Builder() {
        }

        /**
         * Each build call copies the current builder values into a new object, so one builder can
         * produce several instances.
         */
        public DeliveryFailure build() {
            return new DeliveryFailure(this.timeoutMillis, this.reason);
        }

        public Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * No null check is made here, so a null reason would reach the built object.
         */
        public Builder setReason(DeliveryFailureReason deliveryFailureReason) {
            this.reason = deliveryFailureReason;
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public DeliveryFailureReason getReason() {
        return this.reason;
    }

    DeliveryFailure(long timeoutMillis, DeliveryFailureReason deliveryFailureReason) {
        this.timeoutMillis = timeoutMillis;
        this.reason = deliveryFailureReason;
    }
}
