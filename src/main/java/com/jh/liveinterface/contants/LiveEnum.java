/*
 * Two enums that map device types and play types to fixed int codes, read through getValue().
 */
package com.jh.liveinterface.contants;

/**
 * 直播设备类型与播放类型
 */
public class LiveEnum {
    public enum LiveType {
        IEMU(1), EZVIE(2), ALI(3), GUARDDIAN(4), JINHERP2P(5), GUARDDIANP2P(6);

        private final int value;

        LiveType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlayType {
        /**
         * The codes are not contiguous, 1 then 3, so convert through getValue() rather than
         * ordinal().
         */
        P2P(1), P2P_CLOUD(3);

        private final int value;

        PlayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
