/*
 * Collects a fixed set of 46 device readings and sends them, with request settings, to a list of
 * endpoints under one shared time budget. `send` builds an absolute deadline from the clock plus
 * an optional timeout and checks it before collection, after collection, and before each endpoint
 * attempt. Between those checks it reads three counter groups and many data sources on the
 * collector. It wraps each reading with a status that is Present, AlwaysEmpty, or for two flags
 * Unsupported, Denied or Failed. The readings become one list shared by every payload, and
 * endpoints are tried in order until one attempt yields OkResult.
 */
package unnamed;

import android.location.Location;

import com.zalmeza.android.fpjs_pro_internal.hc;
import com.zalmeza.android.fpjs_pro_internal.kf;
import com.zalmeza.android.fpjs_pro_internal.o3;
import com.zalmeza.android.fpjs_pro_internal.qc;
import com.zalmeza.android.fpjs_pro_internal.rc;
import com.zalmeza.android.fpjs_pro_internal.uc;
import com.zalmeza.android.fpjs_pro_internal.vc;
import com.zalmeza.android.fpjs_pro_internal.wc;
import com.zalmeza.android.fpjs_pro_internal.xc;
import com.zalmeza.android.fpjs_pro_internal.zc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

/**
 * All fields are final and set only by the constructor, so a builder holds the same settings for
 * every call to `send` and keeps no per-call state of its own.
 */
public final class RequestBuilder {
    /**
     * Performs the network call for each endpoint attempt and supplies the Outcome that `send`
     * returns.
     */
    public final RequestSender sender;
    /**
     * Endpoint URL strings in the order they are tried. When this list is empty and the deadline
     * has not passed, `send` makes no network call and returns the initial NoResponseError
     * Failure.
     */
    public final List endpoints;
    /**
     * Copied unchanged into every payload, as are `sdkVersion` and `platform` below.
     */
    public final String origin;
    public final String sdkVersion;
    public final String platform;

    /**
     * Copied unchanged into every payload built by `send`.
     */
    public final boolean debugEnabled;
    /**
     * Passed as the same list reference to every payload.
     */
    public final List headers;

    /**
     * Stores each argument as given, with no copying and no null checks, so callers keep ownership
     * of the lists they pass.
     */
    public RequestBuilder(RequestSender sender,
                          List endpoints,
                          String origin,
                          String sdkVersion,
                          String platform,
                          boolean debugEnabled,
                          List headers) {
        this.sender = sender;
        this.endpoints = endpoints;
        this.origin = origin;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.debugEnabled = debugEnabled;
        this.headers = headers;
    }

    /**
     * Returns one of four results. It returns OkResult from the first endpoint whose send
     * succeeds, or the Failure from the last attempted endpoint if none succeed. It returns a
     * SessionTimeoutException Failure if the deadline has passed at any check. It returns the
     * initial NoResponseError Failure when `endpoints` is empty. The `endpoint` argument is copied
     * into each payload and is distinct from the URLs in the `endpoints` field.
     */
    public final Outcome send(DeviceInfoCollector deviceInfoCollector,
                              Map customProperties,
                              String endpoint,
                              Integer timeoutMilli,
                              com.zalmeza.android.fpjs_pro_internal.k2 setTimestampSetState,
                              com.zalmeza.android.fpjs_pro_internal.l2 setTimestampAndEndState,
                              com.zalmeza.android.fpjs_pro_internal.m2 setScreenMetricsState,
                              com.zalmeza.android.fpjs_pro_internal.n2 setCaptchaAttemptsState) {
        // `Clock.now` returns a nullable Long, and a null clock reading leaves the session with no
        // deadline at all.
        Long currentTimeMillis = Clock.now();
        Long timeoutMilliLong = (timeoutMilli != null) ? Long.valueOf(timeoutMilli.longValue()) : null;
        // The deadline is absolute: a clock reading of 1000 and a timeout of 500 give an expiry of
        // 1500. If either the clock reading or the timeout is null, the sum is null and the
        // Deadline is built without an expiry time.
        Long sum = (currentTimeMillis == null || timeoutMilliLong == null) ? null : Long.valueOf(currentTimeMillis.longValue() + timeoutMilliLong.longValue());
        
        Deadline deadline = new Deadline(sum);
        // This check runs before any callback fires or any source is read, so a budget that is
        // already spent costs no collection work.
        if (deadline.isExpired()) {
            return new Failure(new SessionTimeoutException());
        }
        
        // Marks the start of collection and fires only after the first deadline check has passed.
        setTimestampSetState.invoke();
        // The session counter group keeps only the first two values of its CounterValues, repacked
        // as a Pair. A Failure is left as it is so that `unwrap` can handle it below.
        Outcome sessionOutcome = deviceInfoCollector.counters.fetch(SessionRequest.INSTANCE.value());
        if (sessionOutcome instanceof OkResult) {
            CounterValues sessionValues = (CounterValues) ((OkResult) sessionOutcome).value;
            Long first = sessionValues.first;
            Long second = sessionValues.second;
            Pair sessionValuePair = new Pair<>(first, second);
            sessionOutcome = new OkResult(sessionValuePair);
        } else if (!(sessionOutcome instanceof Failure)) {
            // The code treats Outcome as having exactly two cases, OkResult and Failure, and any
            // other subtype throws here.
            throw new NoWhenBranchMatchedException();
        }
        
        // The null checks that follow cover a null result from `unwrap`. In that case both session
        // signals carry a null value with AlwaysEmpty status.
        Pair sessionPair = (Pair) ResultHelper.unwrap(sessionOutcome);
        
        // Each counter value is sent as its decimal string, so 42L becomes "42". The status is
        // Present only when that Long is non-null.
        SessionFirstSignal sessionFirst = new SessionFirstSignal(
            sessionPair != null ? Long.valueOf(((Number) sessionPair.getFirst()).longValue()).toString() : null,
            (sessionPair != null ? (Long) sessionPair.getFirst() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        
        SessionSecondSignal sessionSecond = new SessionSecondSignal(
            sessionPair != null ? Long.valueOf(((Number) sessionPair.getSecond()).longValue()).toString() : null,
            (sessionPair != null ? (Long) sessionPair.getSecond() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        // This pair is held until the request array exists and is then copied into indices 19 and
        // 20.
        Pair pairRequests = new Pair<>(sessionFirst, sessionSecond);
        
        // The second counter group keeps all three CounterValues fields, repacked as a Triple,
        // using the same OkResult or Failure handling as the session group.
        Outcome secondOutcome = deviceInfoCollector.counters.fetch(SecondRequest.INSTANCE.value());
        if (secondOutcome instanceof OkResult) {
            CounterValues secondValues = (CounterValues) ((OkResult) secondOutcome).value;
            Long first = secondValues.first;
            Long second = secondValues.second;
            Long third = secondValues.third;
            Triple secondValueTriple = new Triple<>(first, second, third);
            secondOutcome = new OkResult(secondValueTriple);
        } else if (!(secondOutcome instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        
        // As with the session pair, the code guards against a null Triple, which makes all three
        // signals of this group null and AlwaysEmpty.
        Triple secondTriple = (Triple) ResultHelper.unwrap(secondOutcome);
        
        // Each of the three signals turns its Long into a decimal string and marks itself Present
        // only when that Long is non-null.
        SecondRequestFirstSignal secondFirst = new SecondRequestFirstSignal(
            secondTriple != null ? Long.valueOf(((Number) secondTriple.getFirst()).longValue()).toString() : null,
            (secondTriple != null ? (Long) secondTriple.getFirst() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        
        SecondRequestSecondSignal secondSecond = new SecondRequestSecondSignal(
            secondTriple != null ? Long.valueOf(((Number) secondTriple.getSecond()).longValue()).toString() : null,
            (secondTriple != null ? (Long) secondTriple.getSecond() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        
        SecondRequestThirdSignal secondThird = new SecondRequestThirdSignal(
            secondTriple != null ? Long.valueOf(((Number) secondTriple.getThird()).longValue()).toString() : null,
            (secondTriple != null ? (Long) secondTriple.getThird() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        // These three signals later fill indices 21 to 23 of the request array.
        Triple tripleRequests = new Triple<>(secondFirst, secondSecond, secondThird);
        
        // The third counter group is handled exactly like the second, and its three signals later
        // fill indices 24 to 26.
        Outcome thirdOutcome = deviceInfoCollector.counters.fetch(ThirdRequest.INSTANCE.value());
        if (thirdOutcome instanceof OkResult) {
            CounterValues thirdValues = (CounterValues) ((OkResult) thirdOutcome).value;
            Long first = thirdValues.first;
            Long second = thirdValues.second;
            Long third = thirdValues.third;
            Triple thirdValueTriple = new Triple<>(first, second, third);
            thirdOutcome = new OkResult(thirdValueTriple);
        } else if (!(thirdOutcome instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        
        Triple thirdTriple = (Triple) ResultHelper.unwrap(thirdOutcome);
        
        ThirdRequestFirstSignal thirdFirst = new ThirdRequestFirstSignal(
            thirdTriple != null ? Long.valueOf(((Number) thirdTriple.getFirst()).longValue()).toString() : null,
            (thirdTriple != null ? (Long) thirdTriple.getFirst() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        
        ThirdRequestSecondSignal thirdSecond = new ThirdRequestSecondSignal(
            thirdTriple != null ? Long.valueOf(((Number) thirdTriple.getSecond()).longValue()).toString() : null,
            (thirdTriple != null ? (Long) thirdTriple.getSecond() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        
        ThirdRequestThirdSignal thirdThird = new ThirdRequestThirdSignal(
            thirdTriple != null ? Long.valueOf(((Number) thirdTriple.getThird()).longValue()).toString() : null,
            (thirdTriple != null ? (Long) thirdTriple.getThird() : null) == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE
        );
        Triple tripleRequests2 = new Triple<>(thirdFirst, thirdSecond, thirdThird);
        
        // Every index from 0 to 45 is assigned exactly once below, and the index order is the
        // order of the signals in every payload. The size must stay equal to the highest index
        // plus one.
        ApiRequest[] apiRequests = new ApiRequest[46];
        // `getClass` is called only so that a null source throws NullPointerException here, and
        // its return value is discarded.
        deviceInfoCollector.dataSources.buildInfoSource.getClass();
        // `SafeCall.run` yields either the value or a Result.Failure. A failed read is replaced by
        // an empty-string default, which then goes through the emptiness predicate like any other
        // value.
        Object buildTextResult = SafeCall.run(com.zalmeza.android.fpjs_pro_internal.ec.e);
        String buildText = (String) ((buildTextResult instanceof Result.Failure) ? "" : buildTextResult);
        String buildTextKey = BuildStringKey.INSTANCE.value();
        // This predicate decides whether the reading is sent as null with AlwaysEmpty status or
        // converted by `toValue` and sent as Present.
        ValueFunction isMissingText = com.zalmeza.android.fpjs_pro_internal.oc.e;
        // This converter is shared by every scalar reading below, while each reading picks its own
        // emptiness predicate.
        ValueFunction toValue = xc.e;
        ApiRequest buildTextRequest;
        if ((Boolean) isMissingText.invoke(buildText)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            buildTextRequest = new ApiRequest(buildTextKey, null, status);
        } else {
            Object value = toValue.invoke(buildText);
            Present status = Present.INSTANCE;
            buildTextRequest = new ApiRequest(buildTextKey, value, status);
        }
        // The same pattern repeats for each scalar reading down to index 12: a safe read, a typed
        // default on failure, a per-reading predicate, then either an AlwaysEmpty or a Present
        // ApiRequest under that reading's key.
        apiRequests[0] = buildTextRequest;
        deviceInfoCollector.dataSources.buildInfoSource.getClass();
        Object buildSecondTextResult = SafeCall.run(com.zalmeza.android.fpjs_pro_internal.fc.e);
        String buildSecondText = (String) ((buildSecondTextResult instanceof Result.Failure) ? "" : buildSecondTextResult);
        String buildSecondTextKey = BuildSecondStringKey.INSTANCE.value();
        ApiRequest buildSecondTextRequest;
        // This reading uses its own predicate rather than `isMissingText`, although it shares the
        // `toValue` converter.
        if ((Boolean) com.zalmeza.android.fpjs_pro_internal.pc.e.invoke(buildSecondText)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            buildSecondTextRequest = new ApiRequest(buildSecondTextKey, null, status);
        } else {
            Object value = toValue.invoke(buildSecondText);
            Present status = Present.INSTANCE;
            buildSecondTextRequest = new ApiRequest(buildSecondTextKey, value, status);
        }
        apiRequests[1] = buildSecondTextRequest;
        MemoryInfoSource memoryInfoSource = deviceInfoCollector.dataSources.memoryInfoSource;
        memoryInfoSource.getClass();
        Object firstMemoryResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.k5(memoryInfoSource));
        // A failed memory read defaults to 0L, and the predicate then decides whether that value
        // counts as empty.
        Long firstMemoryDefault = 0L;
        long firstMemoryValue = ((Number) ((firstMemoryResult instanceof Result.Failure) ? firstMemoryDefault : firstMemoryResult)).longValue();
        String firstMemoryKey = MemoryFirstValueKey.INSTANCE.value();
        ApiRequest firstMemoryRequest;
        // The unboxed long is boxed again when it is passed to the predicate and to `toValue`.
        if ((Boolean) qc.e.invoke(firstMemoryValue)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            firstMemoryRequest = new ApiRequest(firstMemoryKey, null, status);
        } else {
            Object value = toValue.invoke(firstMemoryValue);
            Present status = Present.INSTANCE;
            firstMemoryRequest = new ApiRequest(firstMemoryKey, value, status);
        }
        apiRequests[2] = firstMemoryRequest;
        MemoryInfoSource secondMemoryInfoSource = deviceInfoCollector.dataSources.memoryInfoSource;
        secondMemoryInfoSource.getClass();
        // The second memory reading has its own source call, predicate and key, and it also
        // defaults to 0L on failure.
        Object secondMemoryResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.j5(secondMemoryInfoSource));
        Long secondMemoryDefault = 0L;
        long secondMemoryValue = ((Number) ((secondMemoryResult instanceof Result.Failure) ? secondMemoryDefault : secondMemoryResult)).longValue();
        String secondMemoryKey = MemorySecondValueKey.INSTANCE.value();
        ApiRequest secondMemoryRequest;
        if ((Boolean) rc.e.invoke(secondMemoryValue)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            secondMemoryRequest = new ApiRequest(secondMemoryKey, null, status);
        } else {
            Object value = toValue.invoke(secondMemoryValue);
            Present status = Present.INSTANCE;
            secondMemoryRequest = new ApiRequest(secondMemoryKey, value, status);
        }
        apiRequests[3] = secondMemoryRequest;
        DataSources dataSources = deviceInfoCollector.dataSources;
        dataSources.getClass();
        Object stateCompanion = DeviceStateSignal.Companion;
        DeviceInfoSource deviceInfoSource = dataSources.deviceInfoSource;
        deviceInfoSource.getClass();
        // A failed device-state read falls back to `DeviceState.DEFAULT`, so index 4 is never left
        // without a state object.
        Object stateResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.j0(deviceInfoSource));
        DeviceState defaultState = DeviceState.DEFAULT;
        DeviceState deviceState = (DeviceState) ((stateResult instanceof Result.Failure) ? defaultState : stateResult);
        // Unlike the neighbouring readings, index 4 is built by `SignalFactory.create`, which
        // receives the signal, its key and two function objects instead of using inline branching.
        apiRequests[4] = SignalFactory.create(new DeviceStateSignal(deviceState), DeviceStateKey.INSTANCE.value(),
                com.zalmeza.android.fpjs_pro_internal.mc.e, com.zalmeza.android.fpjs_pro_internal.nc.e);
        SensorSource sensorSource = deviceInfoCollector.dataSources.sensorSource;
        sensorSource.getClass();
        Object sensorResult = SafeCall.run(new kf(sensorSource));
        // A failed sensor read becomes an empty list, which `isMissingList` then judges.
        List emptySensors = CollectionsKt.emptyList();
        List sensors = (List) ((sensorResult instanceof Result.Failure) ? emptySensors : sensorResult);
        String sensorKey = SensorListKey.INSTANCE.value();
        com.zalmeza.android.fpjs_pro_internal.jc sensorMapper = com.zalmeza.android.fpjs_pro_internal.jc.e;
        // This list predicate is shared by the sensor, input-device and codec readings.
        ValueFunction isMissingList = hc.e;
        // Each list converter wraps a per-item mapper in the same wrapper type. Input devices and
        // codecs reuse that wrapper with their own mappers.
        ValueFunction sensorsToValue = new com.zalmeza.android.fpjs_pro_internal.ic(sensorMapper);
        ApiRequest sensorRequest;
        if ((Boolean) isMissingList.invoke(sensors)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            sensorRequest = new ApiRequest(sensorKey, null, status);
        } else {
            Object value = sensorsToValue.invoke(sensors);
            Present status = Present.INSTANCE;
            sensorRequest = new ApiRequest(sensorKey, value, status);
        }
        apiRequests[5] = sensorRequest;
        InputDeviceSource inputDeviceSource = deviceInfoCollector.dataSources.inputDeviceSource;
        inputDeviceSource.getClass();
        // The input-device read falls back to an empty list on failure and goes through the same
        // list predicate as sensors.
        Object inputDeviceResult = SafeCall.run(new o3(inputDeviceSource));
        List emptyInputDevices = CollectionsKt.emptyList();
        List inputDevices = (List) ((inputDeviceResult instanceof Result.Failure) ? emptyInputDevices : inputDeviceResult);
        String inputDeviceKey = InputDeviceListKey.INSTANCE.value();
        com.zalmeza.android.fpjs_pro_internal.kc inputDeviceMapper = com.zalmeza.android.fpjs_pro_internal.kc.e;
        ValueFunction inputDevicesToValue = new com.zalmeza.android.fpjs_pro_internal.ic(inputDeviceMapper);
        ApiRequest inputDeviceRequest;
        if ((Boolean) isMissingList.invoke(inputDevices)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            inputDeviceRequest = new ApiRequest(inputDeviceKey, null, status);
        } else {
            Object value = inputDevicesToValue.invoke(inputDevices);
            Present status = Present.INSTANCE;
            inputDeviceRequest = new ApiRequest(inputDeviceKey, value, status);
        }
        apiRequests[6] = inputDeviceRequest;
        SettingsSource settingsSource = deviceInfoCollector.dataSources.settingsSource;
        settingsSource.getClass();
        // Both settings readings default to an empty string on failure, but each has its own
        // predicate and key.
        Object firstSettingResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.g(settingsSource));
        String firstSetting = (String) ((firstSettingResult instanceof Result.Failure) ? "" : firstSettingResult);
        String firstSettingKey = SettingsFirstKey.INSTANCE.value();
        ApiRequest firstSettingRequest;
        if ((Boolean) com.zalmeza.android.fpjs_pro_internal.sc.e.invoke(firstSetting)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            firstSettingRequest = new ApiRequest(firstSettingKey, null, status);
        } else {
            Object value = toValue.invoke(firstSetting);
            Present status = Present.INSTANCE;
            firstSettingRequest = new ApiRequest(firstSettingKey, value, status);
        }
        apiRequests[7] = firstSettingRequest;
        SettingsSource secondSettingsSource = deviceInfoCollector.dataSources.settingsSource;
        secondSettingsSource.getClass();
        Object secondSettingResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.h(secondSettingsSource));
        String secondSetting = (String) ((secondSettingResult instanceof Result.Failure) ? "" : secondSettingResult);
        String secondSettingKey = SettingsSecondKey.INSTANCE.value();
        ApiRequest secondSettingRequest;
        if ((Boolean) com.zalmeza.android.fpjs_pro_internal.tc.e.invoke(secondSetting)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            secondSettingRequest = new ApiRequest(secondSettingKey, null, status);
        } else {
            Object value = toValue.invoke(secondSetting);
            Present status = Present.INSTANCE;
            secondSettingRequest = new ApiRequest(secondSettingKey, value, status);
        }
        apiRequests[8] = secondSettingRequest;
        // The codec source is cast because the collector's field is not declared with this type.
        CodecSource codecSource = (CodecSource) deviceInfoCollector.dataSources.codecSource;
        codecSource.getClass();
        Object codecResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.t(codecSource));
        List emptyCodecs = CollectionsKt.emptyList();
        List codecs = (List) ((codecResult instanceof Result.Failure) ? emptyCodecs : codecResult);
        String codecKey = CodecListKey.INSTANCE.value();
        com.zalmeza.android.fpjs_pro_internal.lc codecMapper = com.zalmeza.android.fpjs_pro_internal.lc.e;
        ValueFunction codecsToValue = new com.zalmeza.android.fpjs_pro_internal.ic(codecMapper);
        ApiRequest codecRequest;
        if ((Boolean) isMissingList.invoke(codecs)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            codecRequest = new ApiRequest(codecKey, null, status);
        } else {
            Object value = codecsToValue.invoke(codecs);
            Present status = Present.INSTANCE;
            codecRequest = new ApiRequest(codecKey, value, status);
        }
        apiRequests[9] = codecRequest;
        PackageSource packageSource = deviceInfoCollector.dataSources.packageSource;
        packageSource.getClass();
        // A failed package read defaults to an empty string before the predicate runs.
        Object packageResult = SafeCall.run(new com.zalmeza.android.fpjs_pro_internal.d3(packageSource));
        String packageInfo = (String) ((packageResult instanceof Result.Failure) ? "" : packageResult);
        String packageKey = PackageInfoKey.INSTANCE.value();
        ApiRequest packageRequest;
        if ((Boolean) uc.e.invoke(packageInfo)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            packageRequest = new ApiRequest(packageKey, null, status);
        } else {
            Object value = toValue.invoke(packageInfo);
            Present status = Present.INSTANCE;
            packageRequest = new ApiRequest(packageKey, value, status);
        }
        apiRequests[10] = packageRequest;
        deviceInfoCollector.dataSources.deviceInfoSource.getClass();
        // This device text reading calls a shared function object instead of a method on
        // `deviceInfoSource`, so the `getClass` call above serves only as a null check.
        Object deviceTextResult = SafeCall.run(com.zalmeza.android.fpjs_pro_internal.h0.e);
        String deviceText = (String) ((deviceTextResult instanceof Result.Failure) ? "" : deviceTextResult);
        String deviceTextKey = DeviceStringKey.INSTANCE.value();
        ApiRequest deviceTextRequest;
        if ((Boolean) vc.e.invoke(deviceText)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            deviceTextRequest = new ApiRequest(deviceTextKey, null, status);
        } else {
            Object value = toValue.invoke(deviceText);
            Present status = Present.INSTANCE;
            deviceTextRequest = new ApiRequest(deviceTextKey, value, status);
        }
        apiRequests[11] = deviceTextRequest;
        deviceInfoCollector.dataSources.deviceInfoSource.getClass();
        Object deviceNumberResult = SafeCall.run(com.zalmeza.android.fpjs_pro_internal.i0.e);
        // A failed read of the device integer defaults to 0, which the predicate then judges.
        Integer deviceNumberDefault = 0;
        int deviceNumber = ((Number) ((deviceNumberResult instanceof Result.Failure) ? deviceNumberDefault : deviceNumberResult)).intValue();
        String deviceNumberKey = DeviceIntKey.INSTANCE.value();
        ApiRequest deviceNumberRequest;
        if ((Boolean) wc.e.invoke(deviceNumber)) {
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            deviceNumberRequest = new ApiRequest(deviceNumberKey, null, status);
        } else {
            Object value = toValue.invoke(deviceNumber);
            Present status = Present.INSTANCE;
            deviceNumberRequest = new ApiRequest(deviceNumberKey, value, status);
        }
        apiRequests[12] = deviceNumberRequest;
        // Indices 13 and 14 both carry the whole ListPair. The status of index 13 depends only on
        // whether `first` is empty, and the status of index 14 only on whether `second` is empty.
        ListPair firstListPair = (ListPair) deviceInfoCollector.listPair.getValue();
        SignalStatus firstListStatus = ((ListPair) deviceInfoCollector.listPair.getValue()).first.isEmpty() ? AlwaysEmpty.INSTANCE : Present.INSTANCE;
        apiRequests[13] = new FirstListSignal(firstListPair, firstListStatus);
        ListPair secondListPair = (ListPair) deviceInfoCollector.listPair.getValue();
        SignalStatus secondListStatus = ((ListPair) deviceInfoCollector.listPair.getValue()).second.isEmpty() ? AlwaysEmpty.INSTANCE : Present.INSTANCE;
        apiRequests[14] = new SecondListSignal(secondListPair, secondListStatus);
        // `sdkInfo()` is called again for each value and its null check, and a null field gives
        // AlwaysEmpty status for indices 15 to 17.
        Integer sdkLevel = deviceInfoCollector.sdkInfo().level;
        SignalStatus sdkLevelStatus = deviceInfoCollector.sdkInfo().level == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE;
        apiRequests[15] = new SdkLevelSignal(sdkLevel, sdkLevelStatus);
        Boolean sdkFirstFlag = deviceInfoCollector.sdkInfo().firstFlag;
        SignalStatus sdkFirstFlagStatus = deviceInfoCollector.sdkInfo().firstFlag == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE;
        apiRequests[16] = new SdkFirstFlagSignal(sdkFirstFlag, sdkFirstFlagStatus);
        Boolean sdkSecondFlag = deviceInfoCollector.sdkInfo().secondFlag;
        SignalStatus sdkSecondFlagStatus = deviceInfoCollector.sdkInfo().secondFlag == null ? AlwaysEmpty.INSTANCE : Present.INSTANCE;
        apiRequests[17] = new SdkSecondFlagSignal(sdkSecondFlag, sdkSecondFlagStatus);
        // The lookup runs only when the collector has a `lookupId`. A failed lookup is replaced by
        // `LookupResult(null)`, so the signal still gets a value object.
        String lookupId = deviceInfoCollector.lookupId;
        LookupResult lookupResult;
        if (lookupId != null) {
            LookupClient lookupClient = deviceInfoCollector.lookupClient;
            lookupClient.getClass();
            lookupResult = (LookupResult) ResultHelper.unwrapOr(SafeRunner.runDefault(0L, new zc(lookupClient, lookupId), 7), new LookupResult(null));
        } else {
            lookupResult = null;
        }
        String lookupValue = lookupResult != null ? lookupResult.value : null;
        String lookupCheck;
        if (lookupResult != null) {
            lookupCheck = lookupResult.value;
        } else {
            lookupCheck = null;
        }
        // Only a non-null, non-empty string counts as Present: both a null and "" give
        // AlwaysEmpty.
        SignalStatus lookupStatus = lookupCheck != null && lookupCheck.length() != 0 ? Present.INSTANCE : AlwaysEmpty.INSTANCE;
        apiRequests[18] = new LookupSignal(lookupValue, lookupStatus);
        ((Object[]) apiRequests)[19] = pairRequests.c();
        ((Object[]) apiRequests)[20] = pairRequests.d();
        ((Object[]) apiRequests)[21] = tripleRequests.a();
        ((Object[]) apiRequests)[22] = tripleRequests.b();
        ((Object[]) apiRequests)[23] = tripleRequests.c();
        ((Object[]) apiRequests)[24] = tripleRequests2.a();
        ((Object[]) apiRequests)[25] = tripleRequests2.b();
        ((Object[]) apiRequests)[26] = tripleRequests2.c();
        // Indices 19 to 26 were just filled from the counter signals built at the start of the
        // method. The first ID is taken from `unwrap`, and a null or empty ID is sent with
        // AlwaysEmpty status.
        FirstIdSource firstIdSource = deviceInfoCollector.firstIdSource;
        firstIdSource.getClass();
        String firstId = (String) ResultHelper.unwrap(SafeRunner.run(new com.zalmeza.android.fpjs_pro_internal.mh(firstIdSource)));
        SignalStatus firstIdStatus = firstId != null && firstId.length() != 0 ? Present.INSTANCE : AlwaysEmpty.INSTANCE;
        apiRequests[27] = new FirstIdSignal(firstId, firstIdStatus);
        deviceInfoCollector.secondIdSource.getClass();
        // The second ID is read through a shared function object, with the same null-or-empty rule
        // for its status.
        String secondId = (String) ResultHelper.unwrap(SafeRunner.run(com.zalmeza.android.fpjs_pro_internal.k.e));
        SignalStatus secondIdStatus = secondId != null && secondId.length() != 0 ? Present.INSTANCE : AlwaysEmpty.INSTANCE;
        apiRequests[28] = new SecondIdSignal(secondId, secondIdStatus);
        deviceInfoCollector.thirdIdSource.getClass();
        // A failed third-ID read falls back to an empty string, which gives AlwaysEmpty status.
        String thirdId = (String) ResultHelper.unwrapOr(SafeRunner.runDefault(0L, com.zalmeza.android.fpjs_pro_internal.ug.e, 7), "");
        SignalStatus thirdIdStatus = thirdId != null && thirdId.length() != 0 ? Present.INSTANCE : AlwaysEmpty.INSTANCE;
        apiRequests[29] = new ThirdIdSignal(thirdId, thirdIdStatus);
        FlagSource firstFlagSource = deviceInfoCollector.flagSource;
        firstFlagSource.getClass();
        // Any non-OkResult from the flag read is replaced by a `FlagMissing` Failure, so the
        // original Throwable never reaches the signal.
        Outcome firstFlagOutcome = SafeRunner.run(new com.zalmeza.android.fpjs_pro_internal.jh(firstFlagSource));
        if (!(firstFlagOutcome instanceof OkResult)) {
            if (!(firstFlagOutcome instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable firstFlagThrowable = (Throwable) ((Failure) firstFlagOutcome).error;
            FlagMissing flagMissing = FlagMissing.INSTANCE;
            firstFlagOutcome = new Failure(flagMissing);
        }
        // After mapping, a success becomes Present with its Boolean. Each error is matched to a
        // status: unsupported gives UnsupportedStatus, denied gives DeniedStatus, failed gives
        // FailedStatus and missing gives AlwaysEmpty.
        Outcome mappedFirstFlag = OutcomeMapper.map(firstFlagOutcome);
        FirstFlagSignal firstFlagSignal;
        if (mappedFirstFlag instanceof OkResult) {
            Boolean flag = (Boolean) ((OkResult) mappedFirstFlag).value;
            // Unboxing here throws NullPointerException if the OkResult carries a null Boolean.
            flag.booleanValue();
            Present status = Present.INSTANCE;
            firstFlagSignal = new FirstFlagSignal(flag, status);
        } else {
            if (!(mappedFirstFlag instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            FlagError flagError = (FlagError) ((Failure) mappedFirstFlag).error;
            SignalStatus status;
            if (Equality.areEqual(flagError, FlagUnsupported.INSTANCE)) {
                status = UnsupportedStatus.INSTANCE;
            } else if (Equality.areEqual(flagError, FlagDenied.INSTANCE)) {
                status = DeniedStatus.INSTANCE;
            } else if (Equality.areEqual(flagError, FlagFailed.INSTANCE)) {
                status = FailedStatus.INSTANCE;
            } else {
                if (!Equality.areEqual(flagError, FlagMissing.INSTANCE)) {
                    // An error value outside the four known flag errors throws here instead of
                    // producing a signal.
                    throw new NoWhenBranchMatchedException();
                }
                status = AlwaysEmpty.INSTANCE;
            }
            firstFlagSignal = new FirstFlagSignal(null, status);
        }
        apiRequests[30] = firstFlagSignal;
        FlagSource secondFlagSource = deviceInfoCollector.flagSource;
        secondFlagSource.getClass();
        // The second flag follows the same shape, but a read failure becomes `SecondFlagMissing`.
        Outcome secondFlagOutcome = SafeRunner.run(new com.zalmeza.android.fpjs_pro_internal.kh(secondFlagSource));
        if (!(secondFlagOutcome instanceof OkResult)) {
            if (!(secondFlagOutcome instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable secondFlagThrowable = (Throwable) ((Failure) secondFlagOutcome).error;
            SecondFlagMissing secondFlagMissing = SecondFlagMissing.INSTANCE;
            secondFlagOutcome = new Failure(secondFlagMissing);
        }
        Outcome mappedSecondFlag = OutcomeMapper.map(secondFlagOutcome);
        SecondFlagSignal secondFlagSignal;
        if (mappedSecondFlag instanceof OkResult) {
            Boolean flag = (Boolean) ((OkResult) mappedSecondFlag).value;
            flag.booleanValue();
            Present status = Present.INSTANCE;
            secondFlagSignal = new SecondFlagSignal(flag, status);
        } else {
            if (!(mappedSecondFlag instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            SecondFlagError flagError = (SecondFlagError) ((Failure) mappedSecondFlag).error;
            SignalStatus status;
            // Only two error values are accepted for the second flag: unsupported maps to
            // UnsupportedStatus and missing to AlwaysEmpty, and any other value throws.
            if (Equality.areEqual(flagError, SecondFlagUnsupported.INSTANCE)) {
                status = UnsupportedStatus.INSTANCE;
            } else {
                if (!Equality.areEqual(flagError, SecondFlagMissing.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                status = AlwaysEmpty.INSTANCE;
            }
            secondFlagSignal = new SecondFlagSignal(null, status);
        }
        apiRequests[31] = secondFlagSignal;
        EntrySource entrySource = deviceInfoCollector.entrySource;
        entrySource.getClass();
        // A successful entry read is always Present, even when the list is empty. A Failure sends
        // a null list with AlwaysEmpty status.
        Outcome entryOutcome = SafeRunner.run(new com.zalmeza.android.fpjs_pro_internal.s5(entrySource));
        EntryListSignal entryListSignal;
        if (entryOutcome instanceof OkResult) {
            Iterable entries = (List) ((OkResult) entryOutcome).value;
            // The result is only a capacity hint for the list below, with 10 passed as the
            // fallback.
            int entryCount = CollectionUtil.sizeOrDefault(entries, 10);
            ArrayList entryMaps = new ArrayList<>(entryCount);
            for (NamedFlag entry : (Iterable<NamedFlag>) entries) {
                // Each NamedFlag becomes a two-key map holding its name and its enabled flag as a
                // Boolean.
                entryMaps.add(kotlin.collections.MapsKt.mapOf(Pairs.of(EntryNameKey.INSTANCE.value(), entry.name), Pairs.of(EntryFlagKey.INSTANCE.value(), Boolean.valueOf(entry.enabled))));
            }
            Present status = Present.INSTANCE;
            entryListSignal = new EntryListSignal(entryMaps, status);
        } else {
            if (!(entryOutcome instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable entryError = (Throwable) ((Failure) entryOutcome).error;
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            entryListSignal = new EntryListSignal(null, status);
        }
        apiRequests[32] = entryListSignal;
        deviceInfoCollector.textSource.getClass();
        // A successful text read is cleaned line by line inside a try block. Any exception during
        // cleaning turns the whole reading into a Failure, which is sent as a null list with
        // AlwaysEmpty status.
        Outcome textOutcome = SafeRunner.run(com.zalmeza.android.fpjs_pro_internal.mg.e);
        if (textOutcome instanceof OkResult) {
            Iterable lines = (List) ((OkResult) textOutcome).value;
            try {
                int lineCount = CollectionUtil.sizeOrDefault(lines, 10);
                ArrayList cleanedLines = new ArrayList<>(lineCount);
                for (String line : (Iterable<String>) lines) {
                    // The pattern is fetched and compiled again for every line, before the
                    // replacement is applied.
                    String pattern = SplitPattern.INSTANCE.value();
                    // After replacement, each line is split into lines and blank pieces are
                    // dropped. For example, pieces "a", " " and "b" keep only "a" and "b".
                    Iterable parts = TextUtil.splitLines(new Regex(pattern).i(line, SplitReplacement.INSTANCE.value()));
                    ArrayList nonBlankParts = new ArrayList<>();
                    for (Object part : parts) {
                        if (!TextUtil.isBlank((String) part)) {
                            nonBlankParts.add(part);
                        }
                    }
                    // The surviving pieces are joined with the JoinSeparator value, so "a" and "b"
                    // become a single string with the separator between them.
                    cleanedLines.add(ListUtil.joinToString(nonBlankParts, JoinSeparator.INSTANCE.value(), null, null, 0, null, null, 62, null));
                }
                // Duplicate cleaned lines are removed before the list is wrapped as OkResult.
                List distinctLines = ListUtil.distinct(cleanedLines);
                textOutcome = new OkResult(distinctLines);
            } catch (Throwable error) {
                textOutcome = new Failure(error);
            }
        } else if (!(textOutcome instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        TextListSignal textListSignal;
        if (textOutcome instanceof OkResult) {
            List textLines = (List) ((OkResult) textOutcome).value;
            Present status = Present.INSTANCE;
            textListSignal = new TextListSignal(textLines, status);
        } else {
            if (!(textOutcome instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable textError = (Throwable) ((Failure) textOutcome).error;
            AlwaysEmpty status = AlwaysEmpty.INSTANCE;
            textListSignal = new TextListSignal(null, status);
        }
        apiRequests[33] = textListSignal;
        // Location entries are collected inside a try block. If the config does not allow
        // locations, the thrown Exception is caught below and turned into a failed Result.
        LocationSource locationSource = deviceInfoCollector.locationSource;
        CollectorConfig config = deviceInfoCollector.config;
        locationSource.getClass();
        Object locationResult;
        try {
            Result.Companion companion = Result.Companion;
            // Locations are only read when the configuration allows it.
            if (!config.locationEnabled) {
                throw new Exception();
            }
            // The result list is the source's stored entries plus at most one entry built from the
            // current location. `listOfNotNull` drops that extra entry when `toEntry` returns
            // null.
            locationResult = (ListUtil.plus(locationSource.entries(),
                    CollectionsKt.listOfNotNull(LocationSource.toEntry((Location) ResultHelper.unwrapOr(SafeRunner.runDefault(0L, new com.zalmeza.android.fpjs_pro_internal.t4(locationSource), 7),
                    null), LocationKey.INSTANCE.value()))));
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            // Any Throwable from the block, including the deliberate one, becomes a Result failure
            // instead of escaping `send`.
            locationResult = kotlin.ResultKt.createFailure(error);
        }
        // A failed Result becomes an empty list, so index 34 always receives a list, possibly
        // empty.
        Iterable locations = (List) ResultHelper.unwrapOr(OutcomeMapper.fromResult(locationResult), CollectionsKt.emptyList());
        int locationCount = CollectionUtil.sizeOrDefault(locations, 10);
        ArrayList locationMaps = new ArrayList<>(locationCount);
        for (LocationEntry locationEntry : (Iterable<LocationEntry>) locations) {
            // Each LocationEntry becomes a two-key map holding its name and its time as a Long.
            locationMaps.add(kotlin.collections.MapsKt.mapOf(Pairs.of(LocationEntryNameKey.INSTANCE.value(), locationEntry.name), Pairs.of(LocationEntryTimeKey.INSTANCE.value(), Long.valueOf(locationEntry.time))));
        }
        // This counter tracks the position of each endpoint in the send loop below.
        int index = 0;
        // LocationSignal takes no status argument, unlike the other signals built in this method.
        apiRequests[34] = new LocationSignal(locationMaps);
        // Indices 35 to 45 are built entirely by the collector's own methods, in this fixed order.
        apiRequests[35] = deviceInfoCollector.firstExtraSignal();
        apiRequests[36] = deviceInfoCollector.secondExtraSignal();
        apiRequests[37] = deviceInfoCollector.thirdExtraSignal();
        apiRequests[38] = deviceInfoCollector.fourthExtraSignal();
        apiRequests[39] = deviceInfoCollector.fifthExtraSignal();
        apiRequests[40] = deviceInfoCollector.sixthExtraSignal();
        apiRequests[41] = deviceInfoCollector.seventhExtraSignal();
        apiRequests[42] = deviceInfoCollector.eighthExtraSignal();
        apiRequests[43] = deviceInfoCollector.ninthExtraSignal();
        apiRequests[44] = deviceInfoCollector.tenthExtraSignal();
        apiRequests[45] = deviceInfoCollector.eleventhExtraSignal();
        // This list is built once, after all 46 indices are filled, and the same list is passed to
        // every payload.
        List signals = CollectionsKt.listOf(apiRequests);
        
        // Marks the end of collection and fires before the second deadline check, so it runs even
        // when that check then fails.
        setTimestampAndEndState.invoke();
        
        // Collection can consume the whole budget, so this check avoids starting any send once
        // time has run out.
        if (deadline.isExpired()) {
            return new Failure(new SessionTimeoutException());
        }
        
        // These IDs are read once, so every endpoint attempt carries the same values.
        String installationId = deviceInfoCollector.installationId();
        String requestId = deviceInfoCollector.requestId();
        String sessionId = deviceInfoCollector.sessionId();
        // This Failure is the starting outcome, and it is also the result when `endpoints` has no
        // items.
        NoResponseError noResponse = new NoResponseError(null, null, 3, null);
        
        Outcome outcome = new Failure(noResponse);
        
        // Endpoints are tried in order until one of them succeeds.
        for (Object item : endpoints) {
            // If the index has wrapped negative after Integer.MAX_VALUE items,
            // `throwIndexOverflow` throws instead of continuing.
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String endpointUrl = (String) item;
            
            // Once an attempt returns OkResult, the remaining endpoints are passed over without
            // sending. Before each real attempt the deadline is checked again, and a timeout there
            // replaces any earlier endpoint failure.
            if (!(outcome instanceof OkResult)) {
                if (deadline.isExpired()) {
                    return new Failure(new SessionTimeoutException());
                }
                String requestOrigin = this.origin;
                String requestSdkVersion = this.sdkVersion;
                String requestPlatform = this.platform;
                boolean requestDebugEnabled = this.debugEnabled;
                List requestHeaders = headers;
                // Each payload pairs this endpoint's URL with the shared settings, the IDs, the
                // signal list, the custom properties and the `endpoint` argument.
                RequestPayload payload = new RequestPayload(endpointUrl, requestOrigin, installationId, requestId, sessionId, requestId,
                        signals, customProperties, requestSdkVersion, requestPlatform, requestDebugEnabled, requestHeaders, endpoint);
                RequestSender requestSender = sender;
                // The per-attempt timeout is the time left until expiry: an expiry of 1500 and a
                // clock reading of 1200 give 300 milliseconds. No expiry or a null clock reading
                // gives a null timeout.
                Number expiresAt = deadline.expiresAt;
                Long remainingMillis;
                if (expiresAt != null) {
                    long expiresAtMillis = expiresAt.longValue();
                    Number now = Clock.now();
                    if (now != null) {
                        remainingMillis = expiresAtMillis - now.longValue();
                    } else {
                        remainingMillis = null;
                    }
                } else {
                    remainingMillis = null;
                }
                Integer remainingTimeout;
                if (remainingMillis != null) {
                    long remaining = remainingMillis;
                    // The range check keeps the narrowing cast from silently truncating, so a
                    // value outside the int range is sent as a null timeout.
                    if (Integer.MIN_VALUE <= remaining && remaining <= Integer.MAX_VALUE) {
                        remainingTimeout = (int) remaining;
                    } else {
                        remainingTimeout = null;
                    }
                } else {
                    remainingTimeout = null;
                }
                // Both state callbacks are wrapped together with this attempt's index before being
                // handed to the sender.
                outcome = requestSender.send(payload, remainingTimeout,
                        new com.zalmeza.android.fpjs_pro_internal.g1(index, setScreenMetricsState),
                        new com.zalmeza.android.fpjs_pro_internal.h1(index, setCaptchaAttemptsState));
            }
            // The index advances on every item, including endpoints passed over after a success.
            index = nextIndex;
        }
        
        // This is the outcome of the last endpoint actually attempted: the first success, or the
        // last Failure when none succeeded.
        return outcome;
    }
}
