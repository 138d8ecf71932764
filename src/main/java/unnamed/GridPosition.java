/*
 * Immutable row and column pair with value equality, fit for use as a map or set key.
 */
package unnamed;

import java.util.Objects;

public final class GridPosition {

  public final int row;
  public final int column;

  public GridPosition(int row, int column) {
    this.row = row;
    this.column = column;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof GridPosition)) {
      return false;
    }
    GridPosition cellPosition = (GridPosition) object;
    Objects.requireNonNull(cellPosition);
    return row == cellPosition.row && column == cellPosition.column;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two ints that equals compares, so equal positions hash alike. For example,
    // row 2 and column 5 give (2 + 16337) * 31 + 5 = 506514.
    return (row + 16337) * 31 + column;
  }
}
