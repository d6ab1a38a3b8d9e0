/*
 * Wraps an editable 3D polyline and forwards every shape query, point edit and cache call to it.
 * The delegate comes from a constructor or from set3DEditablePolyline; until one is set, any
 * forwarding call throws a NullPointerException. The cache methods cast the delegate to ILcdCache,
 * so it must implement that interface as well. Cloning, equality and hashing all go through the
 * delegate, so two wrappers are equal when their delegates are equal.
 */
package com.luciad.ais.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.util.ILcdCache;

/**
 * <p>Instances of this class represent a polyline that delegates all its operations
 * to a delegate <code>ILcd3DEditablePolyline</code>.</p>
 */
public class TLcdAISPolyline implements ILcd3DEditablePolyline, ILcdCache {
    /**
     * Null until a delegate is supplied; every forwarding method reads it directly without a null
     * check.
     */
    private ILcd3DEditablePolyline delegate;

    /**
     * Creates a new polyline without a delegate.
     */
    public TLcdAISPolyline() {
    }

    /**
     * Creates a new polyline that delegates to the given polyline.
     *
     * @param aPolyline a polyline
     */
    public TLcdAISPolyline(ILcd3DEditablePolyline aPolyline) {
        set3DEditablePolyline(aPolyline);
    }

    /**
     * Creates a new polyline based on the given AISPolyline.
     *
     * @param aAISPolyline another AIS polyline
     */
    public TLcdAISPolyline(TLcdAISPolyline aAISPolyline) {
        // Clones the source's delegate so that edits to the new polyline leave the original
        // untouched; the source must already have a delegate.
        set3DEditablePolyline((ILcd3DEditablePolyline) aAISPolyline.delegate.clone());
    }

    /**
     * Sets the polyline.
     *
     * @param aDelegatePolyline polyline
     */
    public void set3DEditablePolyline(ILcd3DEditablePolyline aDelegatePolyline) {
        // Stores the reference as given, so edits made through the caller's reference and through
        // this wrapper change the same polyline.
        delegate = aDelegatePolyline;
    }

    public ILcdPoint getFocusPoint() {
        return delegate.getFocusPoint();
    }

    public boolean contains2D(ILcdPoint aPoint) {
        return delegate.contains2D(aPoint);
    }

    public boolean contains2D(double x, double y) {
        return delegate.contains2D(x, y);
    }

    public boolean contains3D(ILcdPoint aPoint) {
        return delegate.contains3D(aPoint);
    }

    public boolean contains3D(double x, double y, double z) {
        return delegate.contains3D(x, y, z);
    }

    public ILcdBounds getBounds() {
        return delegate.getBounds();
    }

    public int getPointCount() {
        return delegate.getPointCount();
    }

    public ILcdPoint getPoint(int index) throws IndexOutOfBoundsException {
        return delegate.getPoint(index);
    }

    public void move2D(ILcdPoint aPoint) {
        delegate.move2D(aPoint);
    }

    public void move2D(double x, double y) {
        delegate.move2D(x, y);
    }

    public void translate2D(double x, double y) {
        delegate.translate2D(x, y);
    }

    public void move2DPoint(int index, double x, double y) {
        delegate.move2DPoint(index, x, y);
    }

    public void translate2DPoint(int index, double x, double y) {
        delegate.translate2DPoint(index, x, y);
    }

    public void insert2DPoint(int index, double x, double y) {
        delegate.insert2DPoint(index, x, y);
    }

    public void removePointAt(int index) {
        delegate.removePointAt(index);
    }

    public void move3D(ILcdPoint aPoint) {
        delegate.move3D(aPoint);
    }

    public void move3D(double x, double y, double z) {
        delegate.move3D(x, y, z);
    }

    public void translate3D(double x, double y, double z) {
        delegate.translate3D(x, y, z);
    }

    public void move3DPoint(int index, double x, double y, double z) {
        delegate.move3DPoint(index, x, y, z);
    }

    public void translate3DPoint(int index, double x, double y, double z) {
        delegate.translate3DPoint(index, x, y, z);
    }

    public void insert3DPoint(int index, double x, double y, double z) {
        delegate.insert3DPoint(index, x, y, z);
    }

    /**
     * The cast fails with a ClassCastException if the delegate does not also implement ILcdCache;
     * the same holds for the other three cache methods.
     */
    public void insertIntoCache(Object key, Object value) {
        ((ILcdCache) delegate).insertIntoCache(key, value);
    }

    public Object getCachedObject(Object key) {
        return ((ILcdCache) delegate).getCachedObject(key);
    }

    public Object removeCachedObject(Object key) {
        return ((ILcdCache) delegate).removeCachedObject(key);
    }

    public void clearCache() {
        ((ILcdCache) delegate).clearCache();
    }

    public Object clone() {
        try {
            TLcdAISPolyline polyline = (TLcdAISPolyline) super.clone();
            if (delegate != null) {
                polyline.delegate = (ILcd3DEditablePolyline) delegate.clone();
            }
            return polyline;
        } catch (CloneNotSupportedException e) {
            // Reported as an unchecked error because this clone declares no checked exception.
            throw new InternalError("Clone not supported by " + getClass().getName());
        }
    }

    @Override
    public boolean equals(Object aObject) {
        if (this == aObject) {
            return true;
        }

        // Comparing exact classes means a subclass instance never equals a TLcdAISPolyline, which
        // keeps equals symmetric.
        if (aObject == null || !getClass().equals(aObject.getClass())) {
            return false;
        }

        TLcdAISPolyline other = (TLcdAISPolyline) aObject;

        if (delegate == null && other.delegate == null) {
            return true;
        }

        return delegate != null && other.delegate != null && delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        // Hash of the delegate, consistent with equals; zero without a delegate.
        return delegate != null ? delegate.hashCode() : 0;
    }
}
