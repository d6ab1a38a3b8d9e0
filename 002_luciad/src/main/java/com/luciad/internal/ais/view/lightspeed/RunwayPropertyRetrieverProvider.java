package com.luciad.internal.ais.view.lightspeed;

import com.luciad.model.ILcdModelReference;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

/**
 * Provides the property retrievers for the SLD styling of runways: XPaths naming
 * "GeometryRunwayBuffer" get the runway's outline as a geo buffer of half its width. All other
 * XPaths go to the default provider.
 */
public class RunwayPropertyRetrieverProvider implements ILcdPropertyRetrieverProvider {

  private final ILcdPropertyRetrieverProvider delegate;
  final ILcdModelReference modelReference;

  /**
   * This is built once for each instance. It reads modelReference when it is called, not when it
   * is created, so it is fine that the constructor assigns that field after this line.
   */
  private final ILcdPropertyRetriever runwayBufferProvider = new ModelReferenceSourceProvider(this);

  /**
   * Creates a provider for runways.
   *
   * @param aDelegate       the provider for all XPaths that are not about the runway buffer.
   * @param aModelReference the reference of the runways' model, in which the buffers are made.
   */
  public RunwayPropertyRetrieverProvider(ILcdPropertyRetrieverProvider aDelegate, ILcdModelReference aModelReference) {
    this.delegate = aDelegate;
    this.modelReference = aModelReference;
  }

  @Override
  public ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath aSourceGeometryType) {
    // The type is matched on its string form. Every other type goes to the delegate unchanged.
    return aSourceGeometryType.toString().contains("GeometryRunwayBuffer") ?
        runwayBufferProvider :
        delegate.getPropertyRetriever(aSourceGeometryType);
  }

}
