/*
 * Creates a task queue and four stores once, at class initialization, and shares them through
 * final static fields. Each object is given a new empty ArrayList before being published, so each
 * starts empty rather than null.
 */
package app.weather.util;

import java.util.ArrayList;

import app.queue.TaskQueue;
import items.ItemStore;
import records.RecordStore;
import store.EntryStore;

/**
 * Abstract and holding only static members, so it serves as a holder and is never instantiated
 * directly.
 */
public abstract class SharedLists {

    public static final TaskQueue primaryHolder;

    public static final EntryStore firstList;

    public static final EntryStore secondList;

    public static final RecordStore thirdList;

    public static final ItemStore fourthList;

    static {
        TaskQueue queue = new TaskQueue(3, '\0');
        queue.subscribers = new ArrayList<>();
        primaryHolder = queue;
        EntryStore first = new EntryStore();
        first.entries = new ArrayList<>();
        firstList = first;
        EntryStore second = new EntryStore();
        second.entries = new ArrayList<>();
        secondList = second;
        RecordStore third = new RecordStore();
        third.entries = new ArrayList<>();
        thirdList = third;
        ItemStore fourth = new ItemStore();
        fourth.entries = new ArrayList<>();
        fourthList = fourth;
    }

}
