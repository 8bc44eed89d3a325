package net.meldarix.app.inventory.mvp.ui.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

/**
 * Helpers for a material's units. A unit's value is how many minimum units it holds (the minimum
 * unit has 1), and every quantity handed in or out as a single number is counted in minimum units.
 * A quantity shown in a (large, min) unit pair reads like "2箱1.5瓶"; the split itself is
 * InventoryUtils.convertQuantityByUnitValue.
 */
public class UnitUtils {

    /**
     * Sorts in place by value, smallest unit first (UnitBean's own order).
     */
    public static void sortUnits(List<UnitBean> units) {
        if (units != null) {
            Collections.sort(units);
        }
    }

    public static void prepareUnits(List<UnitBean> units) {
        sortUnits(units);
    }

    /**
     * The names in list order, so index i of the result names units.get(i).
     */
    public static List<String> getUnitNames(List<UnitBean> units) {
        List<String> names = new ArrayList<>();
        if (units != null) {
            for (UnitBean unit : units) {
                names.add(unit.getName());
            }
        }
        return names;
    }

    public static List<String> unitNames(List<UnitBean> units) {
        return getUnitNames(units);
    }

    /**
     * The names from the largest unit to the smallest, joined by "/", e.g. "箱/盒/瓶".
     */
    public static String formatUnits(List<UnitBean> units) {
        List<UnitBean> sorted = new ArrayList<>(units);
        Collections.sort(sorted, Collections.reverseOrder());
        StringBuilder sb = new StringBuilder();
        for (UnitBean unit : sorted) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(unit.getName());
        }
        return sb.toString();
    }

    /**
     * Splits quantity (in minimum units) into the large-unit count and the rest in the minimum
     * unit, e.g. 25 with a large unit of value 12 gives {"2", "1"}. A part that is empty is "0".
     */
    public static String[] splitQuantity(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        final String[] parts = new String[2];
        convert(largeUnit, minUnit, quantity, (large, small) -> {
            parts[0] = large.isEmpty() ? "0" : large;
            parts[1] = small.isEmpty() ? "0" : small;
        });
        return parts;
    }

    /**
     * The quantity with unit names, e.g. "2箱1瓶"; the large part is left out when it is 0 and a
     * zero quantity reads "0瓶".
     */
    public static String formatQuantity(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        final UnitBean large = largeUnit != null ? largeUnit : minUnit;
        final UnitBean min = minUnit != null ? minUnit : largeUnit;
        final StringBuilder sb = new StringBuilder();
        convert(large, min, quantity, (largeText, smallText) -> {
            if (!largeText.isEmpty()) {
                sb.append(largeText).append(large.getName());
            }
            if (!smallText.isEmpty() || sb.length() == 0) {
                sb.append(smallText.isEmpty() ? "0" : smallText).append(min != null ? min.getName() : "");
            }
        });
        return sb.toString();
    }

    public static String formatStock(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        return formatQuantity(largeUnit, minUnit, quantity);
    }

    public static String formatAmount(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        return formatQuantity(largeUnit, minUnit, quantity);
    }

    public static String formatSurplus(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        return formatQuantity(largeUnit, minUnit, quantity);
    }

    public static String formatWithUnit(UnitBean largeUnit, UnitBean minUnit, String quantity) {
        return formatQuantity(largeUnit, minUnit, quantity);
    }

    /**
     * formatQuantity with the pair taken from the unit list: the default unit (else the first)
     * and the minimum unit (else the default one).
     */
    public static String formatStockByUnits(List<UnitBean> units, String quantity) {
        UnitBean defaultUnit = null;
        UnitBean minUnit = null;
        if (units != null) {
            for (UnitBean unit : units) {
                if (defaultUnit == null && "1".equals(unit.getIsDefault())) {
                    defaultUnit = unit;
                }
                if (minUnit == null && "1".equals(unit.getIsMin())) {
                    minUnit = unit;
                }
            }
            if (defaultUnit == null && !units.isEmpty()) {
                defaultUnit = units.get(0);
            }
        }
        return formatQuantity(defaultUnit, minUnit, quantity);
    }

    public static String formatWithUnit(List<UnitBean> units, String quantity) {
        return formatStockByUnits(units, quantity);
    }

    /**
     * The reverse of splitQuantity: parts[0] large units plus parts[1] minimum units, counted in
     * minimum units, without trailing zeros (2 and 1.5 at value 12 give 25.5). Empty or unreadable
     * parts count as 0.
     */
    public static BigDecimal combineQuantity(UnitBean largeUnit, String[] parts) {
        BigDecimal large = NumberUtils.toBigDecimal(parts[0], 0);
        BigDecimal small = NumberUtils.toBigDecimal(parts[1], 0);
        BigDecimal total = large.multiply(NumberUtils.toBigDecimal(largeUnit.getValue(), 1)).add(small).stripTrailingZeros();
        return total.scale() < 0 ? total.setScale(0) : total;
    }

    public static BigDecimal parseQuantity(UnitBean largeUnit, String[] parts) {
        return combineQuantity(largeUnit, parts);
    }

    /**
     * Without a usable large unit (none, or no value) the whole quantity stays in the minimum
     * unit; with neither unit it is shown as a plain number.
     */
    private static void convert(UnitBean largeUnit, UnitBean minUnit, String quantity,
                                InventoryUtils.FormatCallback callback) {
        double amount = NumberUtils.toDouble(quantity, 0D);
        if (minUnit == null) {
            minUnit = largeUnit;
        }
        if (largeUnit == null || NumberUtils.toDouble(largeUnit.getValue(), 0D) <= 0) {
            largeUnit = minUnit;
        }
        if (largeUnit == null) {
            callback.callback("", amount == 0 ? "" : new DecimalFormat("#.###").format(amount));
            return;
        }
        InventoryUtils.convertQuantityByUnitValue(largeUnit, amount, minUnit, callback);
    }
}
