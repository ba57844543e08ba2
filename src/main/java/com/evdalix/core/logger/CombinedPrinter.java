/*
 * Printer that fans every logging call out to a list of child printers, invoking each one in the
 * order it was added. The constructor's varargs and addPrinter both append to the same list, and
 * every Printer method, including init and t, simply loops over it, so the combined printer adds
 * no formatting of its own. clear both clears each child and then drops them all.
 */
package com.evdalix.core.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * base_lib描述: combined printer.
 */

public class CombinedPrinter implements Printer {

    /**
     * Insertion order is dispatch order; if a child throws, the children after it do not receive
     * that call.
     */
    private List<Printer> printers = new ArrayList<>();

    /**
     * A call with no arguments starts with an empty list.
     */
    public CombinedPrinter(Printer... printers) {
        for (Printer p : printers) {
            addPrinter(p);
        }
    }

    public void addPrinter(Printer printer) {
        printers.add(printer);
    }

    @Override
    public Printer t(String tag, int methodCount) {
        for (Printer p : printers) {
            p.t(tag, methodCount);
        }
        // Returns itself so a chained call such as t(tag, 2).d(msg) still reaches all children.
        return this;
    }

    @Override
    public void init(String tag) {
        for (Printer p : printers) {
            p.init(tag);
        }
    }

    @Override
    public void d(String message) {
        for (Printer p : printers) {
            p.d(message);
        }
    }

    @Override
    public void d(String tag, String message) {
        for (Printer p : printers) {
            p.d(tag, message);
        }
    }

    @Override
    public void e(String message) {
        for (Printer p : printers) {
            p.e(message);
        }
    }

    @Override
    public void e(String tag, String message) {
        for (Printer p : printers) {
            p.e(tag, message);
        }
    }

    @Override
    public void e(String tag, Throwable throwable) {
        for (Printer p : printers) {
            p.e(tag, throwable);
        }
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        for (Printer p : printers) {
            p.e(tag, message, throwable);
        }
    }

    @Override
    public void w(String message) {
        for (Printer p : printers) {
            p.w(message);
        }
    }

    @Override
    public void w(String tag, String message) {
        for (Printer p : printers) {
            p.w(tag, message);
        }
    }

    @Override
    public void i(String message) {
        for (Printer p : printers) {
            p.i(message);
        }
    }

    @Override
    public void i(String tag, String message) {
        for (Printer p : printers) {
            p.i(tag, message);
        }
    }

    @Override
    public void v(String message) {
        for (Printer p : printers) {
            p.v(message);
        }
    }

    @Override
    public void v(String tag, String message) {
        for (Printer p : printers) {
            p.v(tag, message);
        }
    }

    @Override
    public void wtf(String message) {
        for (Printer p : printers) {
            p.wtf(message);
        }
    }

    @Override
    public void wtf(String tag, String message) {
        for (Printer p : printers) {
            p.wtf(tag, message);
        }
    }

    @Override
    public void json(String json) {
        for (Printer p : printers) {
            p.json(json);
        }
    }

    @Override
    public void json(String tag, String json) {
        for (Printer p : printers) {
            p.json(tag, json);
        }
    }

    @Override
    public void xml(String xml) {
        for (Printer p : printers) {
            p.xml(xml);
        }
    }

    @Override
    public void xml(String tag, String xml) {
        for (Printer p : printers) {
            p.xml(tag, xml);
        }
    }

    @Override
    public void clear() {
        for (Printer p : printers) {
            p.clear();
        }
        // Emptied after the children are cleared, so later calls reach no printer until addPrinter
        // is called again.
        printers.clear();
    }
}
