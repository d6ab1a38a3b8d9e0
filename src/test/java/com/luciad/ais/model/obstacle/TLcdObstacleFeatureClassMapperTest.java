/*
 * Checks that the obstacle feature class mapper is a singleton and maps obstacle feature names to
 * their value classes: obstacle type, strings, an Integer height, an altitude unit and a Boolean
 * flag. It throws IllegalArgumentException for a name it does not know.
 */
package com.luciad.ais.model.obstacle;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.luciad.ais.model.obstacle.type.TLcdObstacleType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.util.TLcdAltitudeUnit;
import org.junit.jupiter.api.Test;

class TLcdObstacleFeatureClassMapperTest {

  @Test
  void mapsEveryObstacleFeature() {
    ILcdFeatureClassMapper mapper = TLcdObstacleFeatureClassMapper.getInstance();
    assertSame(mapper, TLcdObstacleFeatureClassMapper.getInstance());
    assertSame(TLcdObstacleType.class, mapper.getFeatureClass(ILcdObstacleFeature.TYPE));
    assertSame(String.class, mapper.getFeatureClass(ILcdObstacleFeature.NAME));
    // A plain string name is looked up as well as the interface constants.
    assertSame(String.class, mapper.getFeatureClass("Identifier"));
    assertSame(Integer.class, mapper.getFeatureClass(ILcdObstacleFeature.HEIGHT));
    assertSame(TLcdAltitudeUnit.class, mapper.getFeatureClass(ILcdObstacleFeature.ELEVATION_AT_TOP_UNIT));
    assertSame(Boolean.class, mapper.getFeatureClass(ILcdObstacleFeature.LIGHTED_FLAG));
    assertThrows(IllegalArgumentException.class, () -> mapper.getFeatureClass("Colour"));
  }
}
