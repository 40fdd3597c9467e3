setScore(%d);
