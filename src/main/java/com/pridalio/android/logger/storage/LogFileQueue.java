/*
 * Deque of LogFile objects kept in path order on a LinkedList. Every insertion, whichever end it
 * names, re-sorts the list by File's natural ordering, so addFileFirst, addFileLast, push and
 * offer all end in the same order, and first and last mean smallest and greatest path. The remove,
 * poll and peek methods read the ends of that sorted list. The raw Deque and Queue methods cast
 * their arguments to LogFile and delegate to the typed versions.
 */
package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

class LogFileQueue extends AbstractQueue implements Deque {

    private LinkedList<LogFile> files;

    LogFileQueue() {
        files = new LinkedList<>();
    }

    LogFileQueue(@NonNull Collection<? extends LogFile> collection) {
        files = new LinkedList<>(collection);
        sortFiles();
    }

    private void sortFiles() {
        // File.compareTo compares abstract pathnames lexicographically; each call sorts the whole
        // list, so every add costs a full sort.
        Collections.sort(files);
    }

    public void addFileFirst(LogFile file) {
        files.addFirst(file);
        sortFiles();
    }

    public void addFileLast(LogFile file) {
        files.addLast(file);
        sortFiles();
    }

    public LogFile getFirstFile() {
        // Throws NoSuchElementException on an empty queue, while the peek and poll methods return
        // null instead.
        return files.getFirst();
    }

    public LogFile getLastFile() {
        return files.getLast();
    }

    public LogFile peekFirstFile() {
        return files.peekFirst();
    }

    public LogFile peekLastFile() {
        return files.peekLast();
    }

    /**
     * Always true, because the queue has no capacity limit.
     */
    public boolean offerFileFirst(LogFile file) {
        addFileFirst(file);

        return true;
    }

    public boolean offerFileLast(LogFile file) {
        addFileLast(file);

        return true;
    }

    /**
     * Throws NoSuchElementException when empty; FileLogStorage calls it only once the size is over
     * its limit.
     */
    public LogFile removeFirstFile() {
        return files.removeFirst();
    }

    public LogFile removeLastFile() {
        return files.removeLast();
    }

    public LogFile pollFile() {
        return files.poll();
    }

    public LogFile peekFile() {
        return files.peek();
    }


    //////////////////////////////////////////////////////////////////////////
    //  Implements Stack
    //////////////////////////////////////////////////////////////////////////

    public LogFile popFile() {
        // Takes the smallest path, and pushFile also lands by path order, so this is not
        // last-in-first-out.
        return removeFirstFile();
    }


    //////////////////////////////////////////////////////////////////////////
    //  Implements Deque
    //////////////////////////////////////////////////////////////////////////

    public LogFile pollFirstFile() {
        // Null when empty, which is what ends FileLogStorage.take.
        return files.pollFirst();
    }

    public LogFile pollLastFile() {
        return files.pollLast();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean offer(Object o) {
        // Any argument that is not a LogFile throws ClassCastException; AbstractQueue.add also
        // routes through here.
        return offerFile((LogFile) o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object poll() {
        return pollFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object peek() {
        return peekFile();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void addFirst(Object e) {
        addFileFirst((LogFile) e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addLast(Object e) {
        addFileLast((LogFile) e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean offerFirst(Object e) {
        return offerFileFirst((LogFile) e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean offerLast(Object e) {
        return offerFileLast((LogFile) e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object removeFirst() {
        return removeFirstFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object removeLast() {
        return removeLastFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object pollFirst() {
        return pollFirstFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object pollLast() {
        return pollLastFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getFirst() {
        return getFirstFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getLast() {
        return getLastFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object peekFirst() {
        return peekFirstFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object peekLast() {
        return peekLastFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeFirstOccurrence(Object o) {
        // LinkedList matches with equals, which for File compares paths, so another LogFile
        // instance for the same path also matches.
        return files.removeFirstOccurrence(o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeLastOccurrence(Object o) {
        return files.removeLastOccurrence(o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object pop() {
        return popFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void push(Object e) {
        pushFile((LogFile) e);
    }

    public boolean offerFile(LogFile file) {
        // LinkedList.offer always returns true, so the re-sort always runs.
        boolean result = files.offer(file);
        if (result) {
            sortFiles();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Iterator<LogFile> iterator() {
        // Iterates in sorted path order, smallest path first.
        return files.iterator();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Iterator<LogFile> descendingIterator() {
        return files.descendingIterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return files.size();
    }

    public void pushFile(LogFile file) {
        // Lands by path order like every add, not necessarily at the head.
        addFileFirst(file);
    }

}
