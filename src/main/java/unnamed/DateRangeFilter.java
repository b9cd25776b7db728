/*
 * Backs a bottom-sheet filter that lets the user pick a date range on a MaterialCalendarView and
 * writes it into a FilterData as epoch-millisecond options. The constructor restores any earlier
 * range from the "date" filter in the given list, selects and decorates it, then listens for new
 * ranges. onRangeSelected updates selectedStart and selectedEnd, rewrites the options, notifies
 * the holder's callback and redraws. decorateCalendar reads those two fields, so they must be set
 * before it runs.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.lease.filter.model.remote.FilterData;
import ae.velvolix.lease.filter.model.remote.FilterOptions;
import ae.velvolix.lease.filter.model.remote.Filters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DateRangeFilter extends BaseViewHolder {
   @NotNull
   public final FilterData filterData;
   @Nullable
   public CalendarDay selectedStart;
   @Nullable
   public CalendarDay selectedEnd;
   @NotNull
   public final Context context;
   @NotNull
   public final View rootView;

   public DateRangeFilter(@NotNull Context context, @NotNull FilterData filterData, @NotNull Filters filterList) {
      super();
      // Assigned first because getContext(), used for inflation and drawables just below, reads
      // this field.
      this.context = context;
      this.filterData = filterData;
      TripViewDateFilterBinding binding = TripViewDateFilterBinding.inflate(LayoutInflater.from(this.getContext()));
      // Mode 3 is the calendar's range-selection mode, which is why a range listener is installed
      // further down.
      binding.calendarView.setSelectionMode(3);
      binding.calendarView.setLeftArrow(R.drawable.ic_calendar_left);
      binding.calendarView.setRightArrow(R.drawable.ic_calendar_right);
      binding.getRoot().setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.rounded_bottom_sheet));
      // Must run before the check below, since it fills selectedStart and selectedEnd from the
      // saved filter values.
      this.restoreSelection(filterList);
      CalendarDay start = this.selectedStart;
      // Preselects and decorates only when both ends were restored; one missing or unparsable
      // value leaves the calendar blank.
      if (start != null) {
         CalendarDay end = this.selectedEnd;
         if (end != null) {
            binding.calendarView.selectRange(start, end);
            this.decorateCalendar(binding);
         }
      }

      // Installed after the restored range is applied, and each later selection goes through
      // onRangeSelected with this same binding.
      binding.calendarView.setOnRangeSelectedListener((widget, dates) -> onRangeSelected(this, binding, widget, dates));
      this.rootView = binding.getRoot();
   }

   @NotNull
   public Context getContext() {
      return this.context;
   }

   @Override
   @NotNull
   public FilterData getFilterData() {
      return this.filterData;
   }

   // Restores the selected range from the "date" filter's first two option values (epoch millis)
   public final void restoreSelection(Filters filterList) {
      // Only the first filter whose type is "date" is used; any later ones are ignored.
      Iterator iterator = ((Iterable)filterList.getFilters()).iterator();
      Object found = null;
      while (iterator.hasNext()) {
         Object element = iterator.next();
         if (Intrinsics.areEqual(((FilterData)element).getType(), "date")) {
            found = element;
            break;
         }
      }

      FilterData dateFilter = (FilterData)found;
      String startValue = null;
      if (dateFilter != null) {
         List<FilterOptions> options = dateFilter.getOptions();
         if (options != null) {
            // getOrNull gives null for a missing index, so a list with a single option gives no
            // end value and nothing is restored.
            FilterOptions startOption = CollectionsKt.getOrNull(options, 0);
            if (startOption != null) {
               startValue = startOption.getValue();
            }
         }
      }

      String endValue = null;
      if (dateFilter != null) {
         List<FilterOptions> options = dateFilter.getOptions();
         if (options != null) {
            FilterOptions endOption = CollectionsKt.getOrNull(options, 1);
            if (endOption != null) {
               endValue = endOption.getValue();
            }
         }
      }

      // Both values must be non-null and non-empty; otherwise the selection keeps whatever it held
      // before.
      if (startValue != null && startValue.length() != 0 && endValue != null && endValue.length() != 0) {
         try {
            ZoneId zoneId = ZoneId.systemDefault();
            // Both strings are parsed before either field is assigned. A non-numeric value such as
            // "abc" throws here and leaves both fields untouched.
            Instant startInstant = Instant.ofEpochMilli(Long.parseLong(startValue));
            Instant endInstant = Instant.ofEpochMilli(Long.parseLong(endValue));
            // The instant is turned into a calendar day in the device's default zone, so the same
            // millis can land on a different day on a device set to another zone.
            this.selectedStart = CalendarDay.from(LocalDateTime.ofInstant(startInstant, zoneId).toLocalDate());
            this.selectedEnd = CalendarDay.from(LocalDateTime.ofInstant(endInstant, zoneId).toLocalDate());
         } catch (Exception e) {
            Log.e("CalendarWidget", "Error parsing date filter values", e);
         }
      }

   }

   public static final void onRangeSelected(DateRangeFilter filter, TripViewDateFilterBinding binding, MaterialCalendarView widget, List dates) {
      // A non-empty list is treated as a range from its first to its last day. An empty list means
      // the selection was cleared.
      if (!dates.isEmpty()) {
         filter.selectedStart = (CalendarDay)CollectionsKt.first(dates);
         filter.selectedEnd = (CalendarDay)CollectionsKt.last(dates);
         ZoneId zoneId = ZoneId.systemDefault();
         CalendarDay start = filter.selectedStart;
         Intrinsics.checkNotNull(start);
         // Start is midnight of the first day in the default zone. End is the next day's midnight
         // minus 1, so if that midnight is 1,000,086,400,000 ms, endTimestamp is
         // 1,000,086,399,999.
         String startTimestamp = String.valueOf(start.getDate().atStartOfDay(zoneId).toInstant().toEpochMilli());
         CalendarDay end = filter.selectedEnd;
         Intrinsics.checkNotNull(end);
         // Last millisecond of the end day
         String endTimestamp = String.valueOf(end.getDate().plusDays(1L).atStartOfDay(zoneId).toInstant().toEpochMilli() - 1L);
         // Replaces all existing options with exactly two, "date_from" and "date_to", each
         // carrying its timestamp as both text and value.
         filter.getFilterData().setOptions(CollectionsKt.listOf(new FilterOptions[]{
                 new FilterOptions("date_from", "date", "date", null, startTimestamp, startTimestamp, true, true, null, 264, null),
                 new FilterOptions("date_to", "date", "date", null, endTimestamp, endTimestamp, true, true, null, 264, null)}));
         // The callback may be unset; then only the FilterData changes.
         Function1<FilterData, Unit> callback = filter.getCallback();
         if (callback != null) {
            callback.invoke(filter.getFilterData());
         }
      } else {
         // Clearing resets both the local range and the FilterData, then still notifies the
         // callback so the listener sees the empty filter.
         filter.selectedStart = null;
         filter.selectedEnd = null;
         filter.getFilterData().setSelectedValue(null);
         filter.getFilterData().setOptions(CollectionsKt.emptyList());
         Function1<FilterData, Unit> callback = filter.getCallback();
         if (callback != null) {
            callback.invoke(filter.getFilterData());
         }
      }

      // Runs on both paths, so a cleared selection also drops its old highlighting.
      filter.decorateCalendar(binding);
   }

   public final void decorateCalendar(TripViewDateFilterBinding binding) {
      // Old decorators are removed first so repeated selections don't stack decorations.
      binding.calendarView.removeDecorators();
      CalendarDay start = this.selectedStart;
      // Decorators are added only when both ends are known; otherwise the calendar is left
      // undecorated.
      if (start != null) {
         CalendarDay end = this.selectedEnd;
         if (end != null) {
            SingleDateDecorator startDecorator = new SingleDateDecorator(start, this.getContext());
            EndDateDecorator endDecorator = new EndDateDecorator(end, this.getContext());
            RangeDateDecorator rangeDecorator = new RangeDateDecorator(start, end, this.getContext());
            StartEndNoBackgroundDecorator startEndNoBackgroundDecorator = new StartEndNoBackgroundDecorator(start, end, this.getContext());
            PrimaryColorTextDecorator primaryColorTextDecorator = new PrimaryColorTextDecorator(start, end, Color.BLACK);
            // Range days get a color taken from a color resource, while PrimaryColorTextDecorator
            // is given plain black.
            DayStyleDecorator dayStyleDecorator = new DayStyleDecorator(start, end, ContextCompat.getColor(this.getContext(), R.color.ekar_blue));
            binding.calendarView.addDecorators(startDecorator, endDecorator, rangeDecorator, startEndNoBackgroundDecorator, primaryColorTextDecorator, dayStyleDecorator);
         }
      }

      // Called even when nothing was added, so removing decorators after a clear is actually
      // redrawn.
      binding.calendarView.invalidateDecorators();
   }

   @Override
   @NotNull
   public View getView() {
      return this.rootView;
   }
}
