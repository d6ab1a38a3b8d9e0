package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Provides the property retrievers for the SLD styling of procedure trajectories: XPaths naming a
 * "Geometry…" get the matching parts of the trajectory's geometry, and XPaths naming "Legs" get one
 * anchor point per procedure leg. All other XPaths go to the default provider.
 */
public class ProcedurePropertyRetrieverProvider implements ILcdPropertyRetrieverProvider {
  static final ILcdLogger LOGGER = TLcdLoggerFactory.getLogger(ProcedurePropertyRetrieverProvider.class.getName());
  private final ILcdPropertyRetrieverProvider delegate;
  private final ILcdPropertyRetriever legsPainter;

  /**
   * Creates a provider for procedure trajectories.
   *
   * @param delegate the provider for all XPaths that are not about the trajectory's geometry.
   */
  public ProcedurePropertyRetrieverProvider(ILcdPropertyRetrieverProvider delegate) {
    this.legsPainter = new LegsPainterProvider(this);
    this.delegate = delegate;
  }

  /**
   * Dispatch uses the property's string form. "Geometry" is tested first, so a name containing
   * both words gets a geometry provider. The legs provider is built once and shared.
   */
  @Override
  public ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath property) {
    if (property.toString().contains("Geometry")) {
      return new GeometryPainterProvider(this, property);
    } else {
      return property.toString().contains("Legs") ? this.legsPainter : this.delegate.getPropertyRetriever(property);
    }
  }
}
