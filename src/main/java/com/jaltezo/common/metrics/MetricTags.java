/*
 * Defines tags that name code sites by joining a class code, a method code and a two-digit
 * sequence with underscores. The class and method parts exist as private constants, but each
 * public tag is its own literal, so editing a part leaves the existing tags unchanged.
 */
package com.jaltezo.common.metrics;

import org.jetbrains.annotations.NotNull;

public final class MetricTags {
   @NotNull
   private static final String JalteZoSDKJourneyViewModel = "AA";
   @NotNull
   private static final String getStepVideoUploadUrlAndUploadVideo = "AAA";
   @NotNull
   public static final String JalteZoSDKJourneyViewModel_getStepVideoUploadUrlAndUploadVideo_01 = "AA_AAA_01";
   @NotNull
   private static final String startVideoCompression_ = "AAB";
   @NotNull
   public static final String JalteZoSDKJourneyViewModel_startVideoCompression_01 = "AA_AAB_01";
   @NotNull
   public static final String JalteZoSDKJourneyViewModel_startVideoCompression_02 = "AA_AAB_02";
   @NotNull
   private static final String JalteZoSDKErrorFeedbackFragment = "AB";
   /**
    * Method codes restart for each class, so "AAA" here under "AB" is a different method from
    * "AAA" under "AA"; a tag is unique only together with its class prefix.
    */
   @NotNull
   private static final String initGUI = "AAA";
   @NotNull
   public static final String JalteZoSDKErrorFeedbackFragment_initGUI_01 = "AB_AAA_01";
   @NotNull
   private static final String JalteZoSDKDocumentViewModel = "AC";
   /**
    * onFrameProcessFailed has no private part constant, yet its tag uses method code "AAA", like
    * the first method of the other classes.
    */
   @NotNull
   public static final String JalteZoSDKDocumentViewModel_onFrameProcessFailed_01 = "AC_AAA_01";
   @NotNull
   private static final String JalteZoSDKScanDocumentFromNFCFragment = "AD";
   @NotNull
   private static final String NFCDocumentReaderCallback_onError = "AAA";
   @NotNull
   public static final String JalteZoSDKScanDocumentFromNFCFragment_NFCDocumentReaderCallback_onError_01 = "AD_AAA_01";
   @NotNull
   public static final String JalteZoSDKScanDocumentFromNFCFragment_NFCDocumentReaderCallback_onError_02 = "AD_AAA_02";
   @NotNull
   private static final String JalteZoSDKSelfieFragment = "AE";
   @NotNull
   private static final String onFaceDetected = "AAA";
   @NotNull
   public static final String JalteZoSDKSelfieFragment_onFaceDetected_01 = "AE_AAA_01";
   @NotNull
   private static final String JalteZoSDKSelfieViewModel = "AF";
   @NotNull
   public static final String JalteZoSDKSelfieViewModel_onFrameProcessFailed_01 = "AF_AAA_01";
   @NotNull
   private static final String stopEncoderAndStartCompression_onEncodeFinished = "AAB";
   @NotNull
   public static final String JalteZoSDKSelfieViewModel_stopEncoderAndStartCompression_onEncodeFinished_01 = "AF_AAB_01";
   @NotNull
   public static final String JalteZoSDKSelfieViewModel_stopEncoderAndStartCompression_onEncodeFinished_02 = "AF_AAB_02";
   @NotNull
   public static final MetricTags INSTANCE = new MetricTags();

   private MetricTags() {
   }
}
