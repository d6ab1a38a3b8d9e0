package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>An <code>ILcdFeatureClassMapper</code> implementation for navigation aids.
 * It maps feature names and descriptions to types for the feature values stored
 * in instances of <code>ILcdNavaid</code>.</p>
 * <p>For convenience, use the
 * {@link #getInstance()} method to obtain an instance of this mapper.
 * </p>
 * <p>This mapper handles the following features for the specified classes:
 * <table border="1">
 *     <thead>
 *         <tr>
 *             <td>Feature name</td>
 *             <td>Feature class</td>
 *             <td>Description/associated feature methods</td>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>"Identifier"</td>
 *             <td>String.class</td>
 *             <td>The associated value should represent the identifier of the
 *                 navigational aid.
 *                 <ul>
 *                     <li>{@link ILcdNavaid#getIdentifier()}</li>
 *                     <li>{@link ILcdNavaid#setIdentifier(String)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *         <tr>
 *             <td>"Name"</td>
 *             <td>String.class</td>
 *             <td>The associated value should represent the name of the
 *                 navigational aid.
 *                 <ul>
 *                     <li>{@link ILcdNavaid#getName()}</li>
 *                     <li>{@link ILcdNavaid#setName(String)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *     </tbody>
 * </table>
 * </p>
 *
 * @see ILcdNavaid
 * @see ILcdFeatureClassMapper
 */
public class TLcdNavaidFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Used only to trace a registration that failed in the constructor.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdNavaidFeatureClassMapper.class.getName());

  /**
   * Set only by getInstance() to a plain TLcdNavaidFeatureClassMapper, never to a subclass mapper;
   * the subclasses keep their own instances.
   */
  private static TLcdNavaidFeatureClassMapper navaidMapperInstance;

  /**
   * Returns an instance of the TLcdNavaidFeatureClassMapper class.
   *
   * @return an instance of the <code>TLcdNavaidFeatureClassMapper</code> class.
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (navaidMapperInstance == null) {
      navaidMapperInstance = new TLcdNavaidFeatureClassMapper();
    }
    return navaidMapperInstance;
  }

  /**
   * Protected so the NDB, VOR and TACAN mappers can call it; each of them starts with Identifier
   * and Name registered.
   */
  protected TLcdNavaidFeatureClassMapper() {
    try {
      register("Identifier", String.class);
      register("Name", String.class);
    }
    catch (IllegalArgumentException iae) {
      // A failing registration is only traced and construction completes; if "Identifier" fails,
      // "Name" is never attempted.
      sLogger.trace("An exception occurred: " + iae);
    }
  }

}
