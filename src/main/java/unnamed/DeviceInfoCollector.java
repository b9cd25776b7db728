/*
 * Answers on-demand queries for device and environment readings, with each getter asking one
 * injected provider and wrapping the answer with a status. Provider work runs through
 * TimedRequestHelper or TimeoutRunner, and the getter inspects the returned Outcome or Result. A
 * failure reported there becomes a null value with StatusError, or a more specific status.
 * Singleton values are mapped to small integer codes, and record lists become lists of maps keyed
 * by singleton key objects. All fields are set once in the constructor. Apart from the lazily
 * built WebGL info the getters keep no state, and no getter depends on another having run.
 */
package unnamed;

import com.zalmeza.android.fpjs_pro_internal.f3;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DeviceInfoCollector {
    public final CacheConfig cacheConfig;
    public final NetworkProvider network;
    public final ClockProvider clock;
    public final String appId;
    public final DisplayInfo displayInfo;
    public final BuildInfo buildInfo;
    public final CpuInfo cpuInfo;
    public final LocaleInfo localeInfo;
    public final BatteryInfo batteryInfo;
    public final SensorInfo sensorInfo;
    public final StorageInfo storageInfo;
    public final DisplayMode displayMode;
    public final NetworkInfo networkInfo;
    public final FileChecker fileChecker;
    public final LocationCollector bootInfo;
    public final AppList appList;
    public final LocationGeocoder processInfo;
    public final PhoneTypeResolver systemInfo;
    public final SessionStateHolder sensorManager;
    public final FingerprintHolder fontList;
    public final AccountInfo accountInfo;
    public final RegexProps regexProps;
    public final Lazy lazyA;
    /**
     * Holds the WebGL info. Its initializer runs on the first getWebglInfo call, and the value is
     * reused afterwards.
     */
    public final Lazy lazyB;

    public DeviceInfoCollector(CacheConfig cacheConfig, NetworkProviderImpl network, ClockProvider clock, String appId, DisplayInfo displayInfo, BuildInfo buildInfo, CpuInfo cpuInfo, LocaleInfo localeInfo, BatteryInfo batteryInfo, SensorInfo sensorInfo, StorageInfo storageInfo, DisplayMode displayMode, NetworkInfo networkInfo, FileChecker fileChecker, LocationCollector bootInfo, AppList appList, LocationGeocoder processInfo, PhoneTypeResolver systemInfo, SessionStateHolder sensorManager, FingerprintHolder fontList, AccountInfo accountInfo, RegexProps regexProps) {
        this.cacheConfig = cacheConfig;
        this.network = network;
        this.clock = clock;
        this.appId = appId;
        this.displayInfo = displayInfo;
        this.buildInfo = buildInfo;
        this.cpuInfo = cpuInfo;
        this.localeInfo = localeInfo;
        this.batteryInfo = batteryInfo;
        this.sensorInfo = sensorInfo;
        this.storageInfo = storageInfo;
        this.displayMode = displayMode;
        this.networkInfo = networkInfo;
        this.fileChecker = fileChecker;
        this.bootInfo = bootInfo;
        this.appList = appList;
        this.processInfo = processInfo;
        this.systemInfo = systemInfo;
        this.sensorManager = sensorManager;
        this.fontList = fontList;
        this.accountInfo = accountInfo;
        this.regexProps = regexProps;
        // Both lazies only keep their initializer tasks here and defer running them until first
        // read.
        this.lazyA = kotlin.LazyKt.lazy(new com.zalmeza.android.fpjs_pro_internal.re(this));
        this.lazyB = kotlin.LazyKt.lazy(new com.zalmeza.android.fpjs_pro_internal.se(this));
    }

    public final String getSessionId() {
        BuildIdProvider buildIdProvider = this.buildInfo.buildId;
        // Calling getClass() here throws at once if the provider is null, before any task is
        // built.
        buildIdProvider.getClass();
        Object result = TimeoutRunner.runWithDefaultTimeout(new com.zalmeza.android.fpjs_pro_internal.b(buildIdProvider));
        // A failed Result gives an empty string, and a success is returned as it is.
        return (String) ((result instanceof Result.Failure) ? "" : result);
    }

    public final BatteryLevelResult getBatteryLevel() {
        StorageInfo storageInfo = this.storageInfo;
        storageInfo.getClass();
        // The task runs through TimedRequestHelper.execute, whose Outcome is either a success
        // holding a Number or a failure holding a Throwable.
        Outcome execute = TimedRequestHelper.execute(new com.zalmeza.android.fpjs_pro_internal.tg(storageInfo));
        BatteryLevelResult result;
        if (execute instanceof OutcomeSuccess) {
            int intValue = ((Number) ((OutcomeSuccess) execute).value).intValue();
            result = new BatteryLevelResult(intValue, StatusSuccess.INSTANCE);
        } else {
            if (!(execute instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) execute).value;
            // The Throwable is dropped, so callers see only a null level with StatusError.
            result = new BatteryLevelResult(null, StatusError.INSTANCE);
        }
        return result;
    }

    public final DeviceTypeResult getDeviceType() {
        PhoneTypeResolver phoneTypeResolver = this.systemInfo;
        phoneTypeResolver.getClass();
        Outcome execute = TimedRequestHelper.execute(new com.zalmeza.android.fpjs_pro_internal.fg(phoneTypeResolver));
        DeviceTypeResult result;
        if (execute instanceof OutcomeSuccess) {
            DeviceType deviceType = (DeviceType) ((OutcomeSuccess) execute).value;
            int code;
            // The seven device type singletons map to codes 0 through 6 in order, e.g.
            // DeviceTypeThree gives 3. Any other value throws NoWhenBranchMatchedException instead
            // of being reported as an error status.
            if (Intrinsics.areEqual(deviceType, DeviceTypeZero.INSTANCE)) {
                code = 0;
            } else if (Intrinsics.areEqual(deviceType, DeviceTypeOne.INSTANCE)) {
                code = 1;
            } else if (Intrinsics.areEqual(deviceType, DeviceTypeTwo.INSTANCE)) {
                code = 2;
            } else if (Intrinsics.areEqual(deviceType, DeviceTypeThree.INSTANCE)) {
                code = 3;
            } else if (Intrinsics.areEqual(deviceType, DeviceTypeFour.INSTANCE)) {
                code = 4;
            } else if (Intrinsics.areEqual(deviceType, DeviceTypeFive.INSTANCE)) {
                code = 5;
            } else {
                if (!Intrinsics.areEqual(deviceType, DeviceTypeSix.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                code = 6;
            }
            Integer num = code;
            StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
            result = new DeviceTypeResult(num, statusSuccess);
        } else {
            if (!(execute instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) execute).value;
            StatusError statusError = StatusError.INSTANCE;
            result = new DeviceTypeResult(null, statusError);
        }
        return result;
    }

    public final WebglInfo getWebglInfo() {
        // The first call runs the lazy initializer built in the constructor, and later calls
        // return the same object.
        return (WebglInfo) this.lazyB.getValue();
    }

    public final String getLanguage() {
        LanguageProvider languageProvider = this.buildInfo.language;
        languageProvider.getClass();
        Object result = TimeoutRunner.runWithDefaultTimeout(new f3(languageProvider));
        String language = (String) ((result instanceof Result.Failure) ? "" : result);
        // Both a failed call and a null success end as "", so this never returns null.
        return language != null ? language : "";
    }

    public final ProcessListResult getRunningProcesses() {
        LocationGeocoder locationGeocoder = this.processInfo;
        CpuInfo cpuInfo = this.cpuInfo;
        locationGeocoder.getClass();
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            AppList appList = locationGeocoder.appList;
            appList.getClass();
            Outcome collected;
            // The list from the d5 task, called with 0L as its time limit and an empty-list
            // default, acts as a gate. If it is empty, no collection is tried and the reason is
            // NothingAvailable. The same task feeds getNetworkStates.
            if (((List) OutcomeDefaults.getOrDefault(TimedRequestHelper.executeWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.d5(appList), 7), CollectionsKt.emptyList())).isEmpty()) {
                NothingAvailable nothingAvailable = NothingAvailable.INSTANCE;
                collected = new OutcomeFailure(nothingAvailable);
            } else {
                locationGeocoder.permissions.getClass();
                // The checks run in a fixed order, permission before the enabled flag, so a device
                // lacking both reports PermissionMissing.
                if (!PermissionChecker.hasPermission()) {
                    PermissionMissing permissionMissing = PermissionMissing.INSTANCE;
                    collected = new OutcomeFailure(permissionMissing);
                } else if (!cpuInfo.enabled) {
                    CollectionDisabled collectionDisabled = CollectionDisabled.INSTANCE;
                    collected = new OutcomeFailure(collectionDisabled);
                } else {
                    // The start time is taken before the first request so that both requests share
                    // one budget of cpuInfo.timeoutMillis.
                    long currentTimeMillis = System.currentTimeMillis();
                    long timeoutMillis = cpuInfo.timeoutMillis;
                    int maxResults = cpuInfo.maxResults;
                    // The first entry comes from k4, limited to the full budget. A failed outcome
                    // leaves it null instead of aborting the collection.
                    LocationInfo first = (LocationInfo) OutcomeDefaults.getOrDefault(TimedRequestHelper.executeWithTimeout(timeoutMillis, new com.zalmeza.android.fpjs_pro_internal.k4(locationGeocoder, maxResults), 6), null);
                    // Remaining part of the time budget for collecting further entries
                    long remainingMillis = currentTimeMillis + cpuInfo.timeoutMillis - System.currentTimeMillis();
                    List rest;
                    // Example: with a 500 ms budget and 200 ms spent above, 300 ms remain for j4.
                    // If 600 ms were spent, the value is -100 and no further entries are gathered.
                    if (remainingMillis > 0L) {
                        int remainingMaxResults = cpuInfo.maxResults;
                        ArrayList gathered = new ArrayList<>();
                        rest = gathered;
                        // The helper's returned outcome is ignored, and whatever j4 has put into
                        // gathered is what gets used.
                        TimedRequestHelper.executeWithTimeout(remainingMillis, new com.zalmeza.android.fpjs_pro_internal.j4(locationGeocoder, remainingMaxResults, gathered), 6);
                    } else {
                        rest = CollectionsKt.emptyList();
                    }
                    ArrayBuilder builder = new ArrayBuilder(2);
                    // A null first entry is skipped, so the list may hold only gathered entries,
                    // or none, and still counts as success.
                    if (first != null) {
                        builder.add(first);
                    }
                    builder.addAll(rest.toArray(new LocationInfo[0]));
                    // The first entry, when present, comes ahead of the gathered ones in the
                    // resulting list.
                    List locations = CollectionsKt.listOf(builder.toArray(new LocationInfo[builder.size()]));
                    collected = new OutcomeSuccess(locations);
                }
            }
            result = collected;
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = kotlin.ResultKt.createFailure(e);
        }
        Outcome outcome = ResultUtils.toOutcome(result);
        // A failure at this point holds the caught Throwable, as the cast shows. It is replaced by
        // UnexpectedError so that every failure below carries a FailureReason.
        if (!(outcome instanceof OutcomeSuccess)) {
            if (!(outcome instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) outcome).value;
            UnexpectedError unexpectedError = UnexpectedError.INSTANCE;
            outcome = new OutcomeFailure(unexpectedError);
        }
        // normalize yields either a success whose value is the LocationInfo list or a failure
        // whose value is a FailureReason, as the casts below require.
        Outcome normalized = ResultUtils.normalize(outcome);
        ProcessListResult processListResult;
        if (normalized instanceof OutcomeSuccess) {
            Iterable locations = (List) ((OutcomeSuccess) normalized).value;
            int size = Iterables.sizeOrDefault(locations, 10);
            ArrayList arrayList = new ArrayList<>(size);
            for (LocationInfo locationInfo : (Iterable<LocationInfo>) locations) {
                // Each entry becomes a four-entry map of provider, enabled flag, accuracy and
                // timestamp, in the same order as the collected list.
                arrayList.add(kotlin.collections.MapsKt.mapOf(PairUtils.of(ProviderKey.INSTANCE.get(), locationInfo.provider), PairUtils.of(EnabledKey.INSTANCE.get(), Boolean.valueOf(locationInfo.isEnabled)),
                        PairUtils.of(ValueKey.INSTANCE.get(), locationInfo.accuracy), PairUtils.of(TimestampKey.INSTANCE.get(), Long.valueOf(locationInfo.timestamp))));
            }
            StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
            processListResult = new ProcessListResult(arrayList, statusSuccess);
        } else {
            if (!(normalized instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            FailureReason failureReason = (FailureReason) ((OutcomeFailure) normalized).value;
            SignalStatus status;
            // Each known reason maps to its own status, e.g. PermissionMissing to
            // StatusNoPermission. Any other value throws NoWhenBranchMatchedException.
            if (Intrinsics.areEqual(failureReason, NothingAvailable.INSTANCE)) {
                status = StatusEmpty.INSTANCE;
            } else if (Intrinsics.areEqual(failureReason, PermissionMissing.INSTANCE)) {
                status = StatusNoPermission.INSTANCE;
            } else if (Intrinsics.areEqual(failureReason, CollectionDisabled.INSTANCE)) {
                status = StatusDisabled.INSTANCE;
            } else {
                if (!Intrinsics.areEqual(failureReason, UnexpectedError.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                status = StatusError.INSTANCE;
            }
            processListResult = new ProcessListResult(null, status);
        }
        return processListResult;
    }

    public final NetworkStatesResult getNetworkStates() {
        AppList appList = this.appList;
        appList.getClass();
        // A failed or empty answer from the d5 task gives an empty list, so the result is then an
        // empty code list rather than an error.
        Iterable iterable = (List) OutcomeDefaults.getOrDefault(TimedRequestHelper.executeWithTimeout(0L, new com.zalmeza.android.fpjs_pro_internal.d5(appList), 7), CollectionsKt.emptyList());
        ArrayList arrayList = new ArrayList<>(Iterables.sizeOrDefault(iterable, 10));
        for (NetworkState networkState : (Iterable<NetworkState>) iterable) {
            int code;
            // NetworkStateZero maps to 0 and NetworkStateOne to 1. Any other element throws
            // NoWhenBranchMatchedException and aborts the whole call.
            if (Intrinsics.areEqual(networkState, NetworkStateZero.INSTANCE)) {
                code = 0;
            } else {
                if (!Intrinsics.areEqual(networkState, NetworkStateOne.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                code = 1;
            }
            arrayList.add(Integer.valueOf(code));
        }
        return new NetworkStatesResult(arrayList);
    }

    public final String getLocale() {
        LocaleProvider localeProvider = this.buildInfo.locale;
        localeProvider.getClass();
        Object result = TimeoutRunner.runWithDefaultTimeout(new com.zalmeza.android.fpjs_pro_internal.g5(localeProvider));
        String locale = (String) ((result instanceof Result.Failure) ? null : result);
        // Failure and null both come out as "", so the result is never null.
        return locale == null ? "" : locale;
    }

    public final PackageInfoResult getPackageInfo() {
        AccountInfo accountInfo = this.accountInfo;
        accountInfo.getClass();
        // The text is requested through a list of two keys handed to ListRequest.load, and that
        // call decides which one supplies it.
        Outcome load = ListRequest.load(CollectionsKt.listOf(new String[]{PackagesSourceKey.INSTANCE.get(), PackagesFallbackKey.INSTANCE.get()}));
        if (load instanceof OutcomeSuccess) {
            String packagesText = (String) ((OutcomeSuccess) load).value;
            accountInfo.parser.getClass();
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // The text is split into lines and each line is parsed on its own. Lines for which
                // VersionParser returns null are dropped, so text with no parseable line still
                // succeeds with an empty list.
                Iterable lines = StringsKt.lines(packagesText);
                ArrayList parsed = new ArrayList<>();
                for (String line : (Iterable<String>) lines) {
                    ParsedVersion parsedVersion = VersionParser.parse(line);
                    if (parsedVersion != null) {
                        parsed.add(parsedVersion);
                    }
                }
                result = parsed;
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = kotlin.ResultKt.createFailure(e);
            }
            // An exception during parsing turns the whole result into a failure, not just the
            // offending line.
            load = ResultUtils.toOutcome(result);
        } else if (!(load instanceof OutcomeFailure)) {
            throw new NoWhenBranchMatchedException();
        }
        PackageInfoResult packageInfoResult;
        if (load instanceof OutcomeSuccess) {
            Iterable entries = (List) ((OutcomeSuccess) load).value;
            ArrayList arrayList = new ArrayList<>(Iterables.sizeOrDefault(entries, 10));
            // Every parsed entry becomes a three-entry map of name, value and timestamp, in line
            // order.
            for (ParsedVersion parsedVersion : (Iterable<ParsedVersion>) entries) {
                arrayList.add(kotlin.collections.MapsKt.mapOf(PairUtils.of(NameKey.INSTANCE.get(), parsedVersion.name), PairUtils.of(ValueKey.INSTANCE.get(), parsedVersion.value),
                        PairUtils.of(TimestampKey.INSTANCE.get(), parsedVersion.timestamp)));
            }
            StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
            packageInfoResult = new PackageInfoResult(arrayList, statusSuccess);
        } else {
            if (!(load instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) load).value;
            // A failure from either loading or parsing ends here as a null list with StatusError.
            packageInfoResult = new PackageInfoResult(null, StatusError.INSTANCE);
        }
        return packageInfoResult;
    }

    public final BuildIdResult getBuildId() {
        PhoneTypeResolver phoneTypeResolver = this.systemInfo;
        phoneTypeResolver.getClass();
        Outcome execute = TimedRequestHelper.execute(new com.zalmeza.android.fpjs_pro_internal.gg(phoneTypeResolver));
        BuildIdResult result;
        if (execute instanceof OutcomeSuccess) {
            String value = (String) ((OutcomeSuccess) execute).value;
            // A success carries the provider's string with StatusSuccess. A failure drops its
            // Throwable and gives null with StatusError.
            result = new BuildIdResult(value, StatusSuccess.INSTANCE);
        } else {
            if (!(execute instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) execute).value;
            result = new BuildIdResult(null, StatusError.INSTANCE);
        }
        return result;
    }

    public final SensorReadingsResult getSensorReadings() {
        // There are three outcomes: a failure gives StatusError, an empty record list gives
        // StatusEmpty, and a non-empty list gives a three-entry map with StatusSuccess.
        Outcome outcome = this.sensorManager.getRecords();
        boolean isSuccess = outcome instanceof OutcomeSuccess;
        Long duration = null;
        SensorReadingsResult sensorReadingsResult;
        if (isSuccess) {
            List records = (List) ((OutcomeSuccess) outcome).value;
            if (records.isEmpty()) {
                StatusEmpty statusEmpty = StatusEmpty.INSTANCE;
                sensorReadingsResult = new SensorReadingsResult(null, statusEmpty);
            } else {
                StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
                String durationKey = MaxDurationKey.INSTANCE.get();
                // Picks the record with the latest end time
                Iterator iterator = records.iterator();
                // Ties keep the earlier record, because only a strictly larger end time replaces
                // it, and a null end time counts as 0. Example: end times null, 50, 50 select the
                // second record.
                Object latest;
                if (!iterator.hasNext()) {
                    latest = null;
                } else {
                    latest = iterator.next();
                    if (iterator.hasNext()) {
                        Long endTime = ((SessionRecord) latest).endTime;
                        long maxEndTime = endTime != null ? endTime.longValue() : 0L;
                        do {
                            Object candidate = iterator.next();
                            Long candidateEndTime = ((SessionRecord) candidate).endTime;
                            long candidateValue;
                            if (candidateEndTime != null) {
                                candidateValue = candidateEndTime;
                            } else {
                                candidateValue = 0L;
                            }
                            if (maxEndTime < candidateValue) {
                                maxEndTime = candidateValue;
                                latest = candidate;
                            }
                        } while (iterator.hasNext());
                    }
                }
                SessionRecord latestRecord = (SessionRecord) latest;
                long latestDuration;
                // Duration is the chosen record's end minus its start, or 0 when either is null;
                // e.g. start 20 and end 50 give 30.
                if (latestRecord != null) {
                    Number end = latestRecord.endTime;
                    if (end != null) {
                        long endValue = end.longValue();
                        Number start = latestRecord.startTime;
                        if (start != null) {
                            duration = endValue - start.longValue();
                        }
                    }
                    if (duration != null) {
                        latestDuration = duration;
                    } else {
                        latestDuration = 0L;
                    }
                } else {
                    latestDuration = 0L;
                }
                Pair durationPair = PairUtils.of(durationKey, latestDuration);
                String countKey = NamedCountKey.INSTANCE.get();
                int namedCount;
                if (records.isEmpty()) {
                    namedCount = 0;
                } else {
                    Iterator countIterator = records.iterator();
                    namedCount = 0;
                    while (countIterator.hasNext()) {
                        // Counts the records whose name is non-null. The overflow check throws if
                        // the count wraps past Integer.MAX_VALUE.
                        if (((SessionRecord) countIterator.next()).name != null && ++namedCount < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
                Pair countPair = PairUtils.of(countKey, namedCount);
                ArrayList arrayList = new ArrayList<>(Iterables.sizeOrDefault(records, 10));
                for (SessionRecord record : (List<SessionRecord>) records) {
                    // Each record becomes a ten-entry map that keeps all its fields, nulls
                    // included, in list order.
                    arrayList.add(kotlin.collections.MapsKt.mapOf(PairUtils.of(RecordIdKey.INSTANCE.get(), record.id), PairUtils.of(RecordNameKey.INSTANCE.get(), record.name),
                            PairUtils.of(RecordCountKey.INSTANCE.get(), Integer.valueOf(record.count)), PairUtils.of(RecordVersionKey.INSTANCE.get(), record.version), PairUtils.of(RecordStartKey.INSTANCE.get(), record.startTime),
                            PairUtils.of(RecordUpdatedKey.INSTANCE.get(), record.updatedAt), PairUtils.of(RecordFirstSeenKey.INSTANCE.get(), record.firstSeen), PairUtils.of(RecordLastSeenKey.INSTANCE.get(), record.lastSeen),
                            PairUtils.of(RecordSentKey.INSTANCE.get(), record.sentAt), PairUtils.of(RecordEndKey.INSTANCE.get(), record.endTime)));
                }
                // The result holds the duration, the named count and the per-record list, the last
                // under the literal key "el".
                Map map = kotlin.collections.MapsKt.mapOf(durationPair, countPair, PairUtils.of("el", arrayList));
                sensorReadingsResult = new SensorReadingsResult(map, statusSuccess);
            }
        } else {
            if (!(outcome instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            // The RecordsError is not passed on, and only StatusError reaches the caller.
            RecordsError error = (RecordsError) ((OutcomeFailure) outcome).value;
            StatusError statusError = StatusError.INSTANCE;
            sensorReadingsResult = new SensorReadingsResult(null, statusError);
        }
        return sensorReadingsResult;
    }

    public final DisplayModeResult getDisplayMode() {
        PhoneTypeResolver phoneTypeResolver = this.systemInfo;
        phoneTypeResolver.getClass();
        Outcome execute = TimedRequestHelper.execute(new com.zalmeza.android.fpjs_pro_internal.hg(phoneTypeResolver));
        DisplayModeResult result;
        if (execute instanceof OutcomeSuccess) {
            DisplayModeValue displayModeValue = (DisplayModeValue) ((OutcomeSuccess) execute).value;
            int code;
            // The four display mode singletons map to codes 0 to 3. Any other value throws
            // NoWhenBranchMatchedException.
            if (Intrinsics.areEqual(displayModeValue, DisplayModeValueZero.INSTANCE)) {
                code = 0;
            } else if (Intrinsics.areEqual(displayModeValue, DisplayModeValueOne.INSTANCE)) {
                code = 1;
            } else if (Intrinsics.areEqual(displayModeValue, DisplayModeValueTwo.INSTANCE)) {
                code = 2;
            } else {
                if (!Intrinsics.areEqual(displayModeValue, DisplayModeValueThree.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                code = 3;
            }
            Integer num = code;
            StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
            result = new DisplayModeResult(num, statusSuccess);
        } else {
            if (!(execute instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) execute).value;
            StatusError statusError = StatusError.INSTANCE;
            result = new DisplayModeResult(null, statusError);
        }
        return result;
    }

    public final CountryResult getCountry() {
        PhoneTypeResolver phoneTypeResolver = this.systemInfo;
        phoneTypeResolver.getClass();
        // Follows the same pattern as getBuildId: the provider's string with StatusSuccess, or
        // null with StatusError when the Outcome is a failure.
        Outcome execute = TimedRequestHelper.execute(new com.zalmeza.android.fpjs_pro_internal.ig(phoneTypeResolver));
        CountryResult result;
        if (execute instanceof OutcomeSuccess) {
            String value = (String) ((OutcomeSuccess) execute).value;
            result = new CountryResult(value, StatusSuccess.INSTANCE);
        } else {
            if (!(execute instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable th = (Throwable) ((OutcomeFailure) execute).value;
            result = new CountryResult(null, StatusError.INSTANCE);
        }
        return result;
    }

    public final MissingFilesResult getMissingFiles() {
        // Reading paths runs its lazy initializer on first use.
        Iterable paths = (List) this.fontList.paths.getValue();
        ArrayList arrayList = new ArrayList<>();
        for (Object element : paths) {
            String path = (String) element;
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // A path counts only if File.exists returns true. A thrown exception, such as a
                // SecurityException, is treated as false.
                result = (new File(path).exists());
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = kotlin.ResultKt.createFailure(e);
            }
            if ((Boolean) OutcomeDefaults.getOrDefault(ResultUtils.toOutcome(result), Boolean.FALSE)) {
                arrayList.add(element);
            }
        }
        // The list holds the paths that were found to exist, in input order, and is empty when
        // none exist.
        return new MissingFilesResult(arrayList);
    }

    /**
     * Runs the pattern over the loaded text. Each match goes through MatchValueFunction and then ag.e, and null
     * results are dropped. An exception anywhere in this chain makes the whole result an error.
     */
    public final CustomPropertiesResult getCustomProperties() {
        RegexProps regexProps = this.regexProps;
        regexProps.getClass();
        // Only one key is requested here, unlike the two-key request in getPackageInfo.
        Outcome load = ListRequest.load(SingletonLists.of(PropertiesSourceKey.INSTANCE.get()));
        if (load instanceof OutcomeSuccess) {
            String propertiesText = (String) ((OutcomeSuccess) load).value;
            regexProps.parser.getClass();
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                result = (Sequences.toList(Sequences.mapNotNull(Sequences.map(new Regex(PropertyPatternKey.INSTANCE.get()).findAll(propertiesText, 0),
                        com.zalmeza.android.fpjs_pro_internal.MatchValueFunction.INSTANCE),
                        com.zalmeza.android.fpjs_pro_internal.ag.e)));
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = kotlin.ResultKt.createFailure(e);
            }
            load = ResultUtils.toOutcome(result);
        } else if (!(load instanceof OutcomeFailure)) {
            throw new NoWhenBranchMatchedException();
        }
        CustomPropertiesResult customPropertiesResult;
        if (load instanceof OutcomeSuccess) {
            Iterable entries = (List) ((OutcomeSuccess) load).value;
            // The capacity is sized from the entry count but never goes below 16.
            int capacity = IntRanges.atLeast(MapSizing.capacityFor(Iterables.sizeOrDefault(entries, 10)), 16);
            LinkedHashMap map = new LinkedHashMap<>(capacity);
            // Entries keep match order. A repeated name overwrites the earlier value but keeps the
            // earlier position in the map.
            for (PropertyEntry propertyEntry : (Iterable<PropertyEntry>) entries) {
                Pair pair = PairUtils.of(propertyEntry.name, propertyEntry.value);
                map.put(pair.c(), pair.d());
            }
            StatusSuccess statusSuccess = StatusSuccess.INSTANCE;
            customPropertiesResult = new CustomPropertiesResult(map, statusSuccess);
        } else {
            if (!(load instanceof OutcomeFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            // A load failure and an exception in the matching chain both end here as a null map
            // with StatusError.
            Throwable th = (Throwable) ((OutcomeFailure) load).value;
            customPropertiesResult = new CustomPropertiesResult(null, StatusError.INSTANCE);
        }
        return customPropertiesResult;
    }
}
